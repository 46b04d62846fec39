/*
 * Shows a toast with the given text and duration, centred when gravity is -1 and otherwise at that
 * gravity.
 */
package valtevo.pace;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

	public static void showToast(final Context context, final String message, final int gravity, final int duration) {
		final Toast toast = Toast.makeText(context, message, duration);
		toast.setGravity(gravity == -1 ? Gravity.CENTER : gravity, 0, 0);
		toast.show();
	}
}
