/*
 * Robolectric tests for the options screen watchoptions. Its three checkboxes load from and save
 * to the preferences file devancePREFS_NAME, and its buttons either show a Toast or finish the
 * screen and start another activity. Back and loss of window focus close it. Each test builds a
 * fresh activity through setup(), which runs create, start and resume.
 */
package com.bravivia.clockdevance.devance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * This is the same file the activity and its click listeners use, so a test can seed values
	 * before the activity starts and read back what it stored.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(watchoptions.devancePREFS_NAME, 0);

	private watchoptions start() {
		return Robolectric.buildActivity(watchoptions.class).setup().get();
	}

	@Test
	public void showsSavedValuesAndStoresThemOnStop() {
		// With no widget context set, the last assertion expects onStop to start no update
		// service.
		watch.devanceextern_context = null;
		prefs.edit().putBoolean("hideDate", true).commit();
		ActivityController<watchoptions> controller = Robolectric.buildActivity(watchoptions.class)
				.setup();
		watchoptions options = controller.get();
		CheckBox hideDate = options.findViewById(R.id.hidedate);
		CheckBox hideSecond = options.findViewById(R.id.hidesecond);
		assertTrue(hideDate.isChecked());
		assertFalse(hideSecond.isChecked());
		assertFalse(((CheckBox) options.findViewById(R.id.autowallpaperMode)).isChecked());

		// setChecked, unlike performClick, runs no click listener, so these two values can reach
		// the preferences only through onStop.
		hideDate.setChecked(false);
		hideSecond.setChecked(true);
		// The activity is paused before it is stopped, in lifecycle order.
		controller.pause().stop();
		assertFalse(prefs.getBoolean("hideDate", true));
		assertTrue(prefs.getBoolean("hideSecond", false));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void checkboxClicksStoreAtOnce() {
		watchoptions options = start();
		int[] ids = { R.id.hidedate, R.id.hidesecond, R.id.autowallpaperMode };
		String[] keys = { "hideDate", "hideSecond", "autowallpaperMode" };
		for (int i = 0; i < ids.length; i++) {
			// Each box starts unchecked, so the first click checks it; the listener commits at
			// once, and the value is readable with no stop.
			options.findViewById(ids[i]).performClick();
			assertTrue(keys[i], prefs.getBoolean(keys[i], false));
		}
		// A second click unchecks the box again, so false is stored as well as true.
		options.findViewById(R.id.hidedate).performClick();
		assertFalse(prefs.getBoolean("hideDate", true));
	}

	@Test
	public void aboutAndHelpShowToastsAndKeepTheScreen() {
		watchoptions options = start();
		options.findViewById(R.id.about).performClick();
		// The about text is app_name and app_company joined by a newline.
		assertEquals("Clock Devance\nBravivia", ShadowToast.getTextOfLatestToast());
		options.findViewById(R.id.help).performClick();
		assertEquals(options.getString(R.string.help_text), ShadowToast.getTextOfLatestToast());
		// Neither Toast finishes the screen.
		assertFalse(options.isFinishing());
	}

	@Test
	public void buttonsCloseTheScreenAndOpenTheirTarget() {
		int[] ids = { R.id.changewallpaper, R.id.changeringtone, R.id.moreapps, R.id.golauncher,
				R.id.livewallpaper };
		String[] targets = { watchpics.class.getName(), watchringtone.class.getName(),
				"market://search?q=devancecollection", "market://search?q=golauncher",
				"market://search?q=livewallpaper" };
		// A new activity is built for each button, since each click finishes the one it ran in.
		for (int i = 0; i < ids.length; i++) {
			watchoptions options = start();
			options.findViewById(ids[i]).performClick();
			assertTrue(options.isFinishing());
			Intent next = shadowOf(options).getNextStartedActivity();
			// The first two targets are classes of this app and are checked by component. The
			// other three are market search URIs, checked by data string and the ACTION_VIEW
			// action.
			assertEquals(targets[i], i < 2 ? next.getComponent().getClassName()
					: next.getDataString());
			assertEquals(i < 2 ? null : Intent.ACTION_VIEW, next.getAction());
		}
	}

	@Test
	public void backAndFocusLossClose() {
		watchoptions options = start();
		options.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertTrue(options.isFinishing());
		options = start();
		// Gaining focus leaves the screen open; only losing focus closes it.
		options.onWindowFocusChanged(true);
		assertFalse(options.isFinishing());
		options.onWindowFocusChanged(false);
		assertTrue(options.isFinishing());
	}
}
