/*
 * Drives MainActivity under Robolectric through its real views: each test fills distance, unit and
 * time with enter, then reads the result texts and compares both status icons by the drawable
 * resource they came from. A unit change on the spinner only lands once the main looper is idled,
 * so each helper that selects a unit idles afterwards. Screen-switch and menu checks inspect the
 * next started activity rather than really navigating.
 */
package valtevo.pace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance per test, so each test gets its own activity taken through
	 * create, start and resume by setup.
	 */
	private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private MainActivity activity = controller.get();

	/**
	 * Unit is a spinner position; the expected figures show 0 as kilometres, 1 as metres (5000 in
	 * 25 min gives the same 12 km/h as 10 km in 50 min) and 2 as miles.
	 */
	private void enter(String distance, int unit, String h, String m, String s) {
		((Spinner) activity.findViewById(R.id.spinner111)).setSelection(unit);
		text(R.id.distance_ed).setText(distance);
		text(R.id.heure).setText(h);
		text(R.id.minute).setText(m);
		text(R.id.seconde).setText(s);
		// Spinner selection callbacks are posted to the main looper, so without idling the unit
		// change would not yet be applied when results are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private EditText text(int id) {
		return (EditText) activity.findViewById(id);
	}

	private String shown(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int icon(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void assertResult(String speed, String speedUnit, String pace, String paceUnit, int icon) {
		assertEquals(speed, shown(R.id.vitesse_resultat));
		assertEquals(speedUnit, shown(R.id.vitesse_unite));
		assertEquals(pace, shown(R.id.vitesse_pace));
		assertEquals(paceUnit, shown(R.id.pace_unite));
		assertEquals(icon, icon(R.id.img_distance));
		assertEquals(icon, icon(R.id.img_duree));
	}

	@Test
	public void distanceAndTimeGiveSpeedAndPace() {
		enter("10", 0, "0", "50", "0");
		assertResult("12.00", "km/h", "05'00''", "min/km", R.drawable.check_cc);
		enter("5000", 1, "0", "25", "0");
		assertResult("12.00", "km/h", "05'00''", "min/km", R.drawable.check_cc);
		enter("6.2", 2, "1", "0", "0");
		// One hour over 6.2 mi: 60 / 6.2 = 9.677 min, which is 9 min 40.6 s, shown rounded as
		// 09'41''.
		assertResult("6.20", "mi/h", "09'41''", "min/mi", R.drawable.check_cc);
	}

	@Test
	public void emptyDistanceOrZeroTimeGiveDashes() {
		// Only the icon of the missing input turns to the exclamation mark; the other keeps its
		// check.
		enter("", 0, "0", "50", "0");
		assertEquals("-", shown(R.id.vitesse_resultat));
		assertEquals("-", shown(R.id.vitesse_pace));
		assertEquals(R.drawable.exclam_cc, icon(R.id.img_distance));
		assertEquals(R.drawable.check_cc, icon(R.id.img_duree));
		enter("10", 0, "0", "0", "0");
		assertEquals("-", shown(R.id.vitesse_resultat));
		assertEquals(R.drawable.check_cc, icon(R.id.img_distance));
		assertEquals(R.drawable.exclam_cc, icon(R.id.img_duree));
	}

	@Test
	public void clearResetsInputsAndResult() {
		enter("10", 0, "1", "2", "3");
		long now = SystemClock.uptimeMillis();
		// A touch-down is dispatched before the click, as a real tap would, so a touch listener on
		// the button runs too.
		activity.findViewById(R.id.clear).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		activity.findViewById(R.id.clear).performClick();
		// Clearing leaves the distance empty but puts 0 back in each time field, and the result
		// shows dashes.
		assertEquals("", text(R.id.distance_ed).getText().toString());
		assertEquals("0", text(R.id.heure).getText().toString());
		assertEquals("0", text(R.id.minute).getText().toString());
		assertEquals("0", text(R.id.seconde).getText().toString());
		assertResult("-", "km/h", "-", "min/km", R.drawable.exclam_cc);
	}

	@Test
	public void tappingResultToastsValueAndUnit() {
		enter("10", 0, "0", "50", "0");
		activity.findViewById(R.id.vitesse_resultat).performClick();
		assertEquals("12.00 km/h", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.vitesse_pace).performClick();
		assertEquals("05'00'' min/km", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchButtonsOpenTheOtherScreen() {
		activity.findViewById(R.id.switchLayout).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpeedPace.class.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		SpeedPace speedPace = Robolectric.buildActivity(SpeedPace.class, intent).setup().get();
		speedPace.findViewById(R.id.switchLayout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(speedPace).getNextStartedActivity().getComponent().getClassName());
		assertTrue(speedPace.isFinishing());
	}

	@Test
	public void bannerStandsInAdLayout() {
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.AdMobLayout);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void infoItemOpensInfo() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.info));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Info.class.getName(), intent.getComponent().getClassName());

		Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
		ViewGroup content = (ViewGroup) info.findViewById(android.R.id.content);
		assertEquals(info.getString(R.string.info_text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void inputsAndUnitAreKept() {
		enter("6.2", 2, "1", "0", "0");
		// Pausing and stopping lets the activity store its inputs; the rebuilt activity gets no
		// saved-instance bundle, so the distance, unit and result must come back from storage that
		// outlives the instance.
		controller.pause().stop();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("6.2", text(R.id.distance_ed).getText().toString());
		assertEquals("mi", ((Spinner) activity.findViewById(R.id.spinner111)).getSelectedItem());
		assertResult("6.20", "mi/h", "09'41''", "min/mi", R.drawable.check_cc);
	}

	@Test
	public void zeroTimeFieldEmptiesOnTouchAndComesBackWhenLeft() {
		EditText minute = text(R.id.minute);
		long now = SystemClock.uptimeMillis();
		// A touch-down on a time field that holds 0 empties it; focusing it and then moving focus
		// to the seconds field puts the 0 back.
		minute.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("", minute.getText().toString());
		minute.requestFocus();
		text(R.id.seconde).requestFocus();
		assertEquals("0", minute.getText().toString());
	}
}
