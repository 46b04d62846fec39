/*
 * Keeps its own record of every TextWatcher added, so removeTextChangedListeners can detach all of
 * them in one call without the caller holding references; a watcher taken off singly with
 * removeTextChangedListener stays in that record until the bulk removal clears it.
 */
package valtevo.pace;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers the watchers added to it, so that SpeedPace can take them all off
 * before it writes a computed value.
 */
public class EditTextWithRemoveTextChangedListener extends EditText {

	private List<TextWatcher> watchers = new ArrayList<TextWatcher>();

	public EditTextWithRemoveTextChangedListener(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);
		watchers.add(watcher);
	}

	public void removeTextChangedListeners() {
		for (TextWatcher watcher : watchers) {
			removeTextChangedListener(watcher);
		}
		watchers.clear();
	}
}
