/*
 * Gives a spinner a list of unit labels, each drawn in a spinner_text view with the label in
 * spinnerTarget. The list is held as passed in, and its order sets the positions the caller reads
 * back.
 */
package valtevo.pace;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

public class UnitSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	public UnitSpinnerAdapter(Activity activity, List<String> units) {
		this.activity = activity;
		this.units = units;
	}

	private Activity activity = null;
	private List<String> units = null;

	public String getItemText(int position){
		return units.get(position);
	}

	@Override
	public int getCount() {
		return units.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so position 0 has id 0.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is refilled rather than inflated again. BaseAdapter's drop-down view
		// falls back to this method, so the list looks the same.
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.spinner_text, null);
		}
		((TextView)convertView.findViewById(R.id.spinnerTarget)).setText(units.get(position));
		return convertView;
	}
}
