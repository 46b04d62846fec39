/*
 * Checks SpeedPace's two-way conversion, where speed and pace are both editable fields: typing a
 * speed fills the pace minutes and seconds, typing pace fills the speed, and changing either
 * spinner recomputes from the side last typed. Text watchers react at once on setText, while
 * spinner changes need the main looper idled. The last test rebuilds the activity to check that
 * units, inputs and the last-typed side survive.
 */
package valtevo.pace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpeedPaceTest {

	private ActivityController<SpeedPace> controller = Robolectric.buildActivity(SpeedPace.class).setup();
	private SpeedPace activity = controller.get();

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	private void unit(int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertFields(String speed, String minutes, String seconds) {
		assertEquals(speed, field(R.id.edspeed).getText().toString());
		assertEquals(minutes, field(R.id.minutes).getText().toString());
		assertEquals(seconds, field(R.id.secondes).getText().toString());
	}

	private void assertIcons(int icon) {
		assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.img_Speed)).getDrawable()).getCreatedFromResId());
		assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.img_Pace)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void speedGivesPace() {
		field(R.id.edspeed).setText("12");
		assertFields("12", "5", "0");
		assertIcons(R.drawable.check_cc);
		field(R.id.edspeed).setText("8");
		// 60 / 8 = 7.5 minutes per unit, so 7 and 30.
		assertFields("8", "7", "30");
		unit(R.id.spinner1, 1);
		// The expected 4'40'' is 280 s, so the speed of 8 now converts to about 12.86 per hour in
		// the pace's unit, a factor of about 1.61.
		assertFields("8", "4", "40");
	}

	@Test
	public void paceGivesSpeed() {
		field(R.id.minutes).setText("5");
		assertFields("12", "5", "0");
		field(R.id.minutes).setText("7");
		// 60 / 7 = 8.571, shown with two decimals as 8.57.
		assertFields("8.57", "7", "0");
		unit(R.id.spinner2, 1);
		// 8.571 times the same factor of about 1.61 gives 13.79 once the pace unit changes.
		assertFields("13.79", "7", "0");
		field(R.id.secondes).setText("");
		// An empty seconds field empties the speed but leaves the minutes as typed.
		assertFields("", "7", "");
		assertIcons(R.drawable.exclam_cc);
	}

	@Test
	public void clearLeavesEmptySpeedAndZeroPace() {
		for (int unit = 0; unit < 2; unit++) {
			unit(R.id.spinner2, unit);
			field(R.id.minutes).setText("7");
			field(R.id.secondes).setText("30");
			long now = SystemClock.uptimeMillis();
			activity.findViewById(R.id.clear).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
			activity.findViewById(R.id.clear).performClick();
			assertFields("", "0", "0");
			assertIcons(R.drawable.exclam_cc);
			// After a clear, typing seconds and then emptying the speed resets the pace to 0 and
			// 0, so the 30 does not stay.
			field(R.id.secondes).setText("30");
			field(R.id.edspeed).setText("");
			assertFields("", "0", "0");
		}
	}

	@Test
	public void inputsUnitsAndModeAreKept() {
		unit(R.id.spinner1, 1);
		unit(R.id.spinner2, 1);
		// "07" stays as typed only when the pace side, the last input, is the one restored.
		field(R.id.minutes).setText("07");
		controller.pause().stop();
		activity = Robolectric.buildActivity(SpeedPace.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItemPosition());
		assertFields("8.57", "07", "0");
	}
}
