/*
 * Inflates the info layout as the whole screen; it holds no state and handles no input.
 */
package valtevo.pace;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and what its two screens do. MainActivity opens it from the options menu.
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
