/*
 * Robolectric test of the widget path. Creating a widget runs watch.onUpdate, which starts
 * devanceUpdateService, and the test runs that service by hand and reads the TextClock format, the
 * date's visibility and the wallpaper. Saving settings through watchoptions' onStop starts the
 * service again, now with seconds and date hidden and the hourly wallpaper on.
 */
package com.bravivia.clockdevance.devance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextClock;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs the service that the app last started, as the host would. */
	private void runStartedService() {
		// getNextStartedService takes the request off the list, so a later call sees the next
		// start and not this one.
		assertEquals(watch.devanceUpdateService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The start request is not carried out on its own here, so the service is built and its
		// onStartCommand is called directly.
		Robolectric.buildService(watch.devanceUpdateService.class).create().startCommand(0, 0);
	}

	@Test
	public void showsTheClockPerTheSettings() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(watch.class, R.layout.widget);
		// onUpdate stores the context that watchoptions later uses to restart the service.
		assertNotNull(watch.devanceextern_context);
		runStartedService();
		View widget = widgets.getViewFor(id);
		// No settings are stored yet, so hideSecond defaults to false and the 24-hour format keeps
		// seconds.
		assertEquals("HH:mm:ss", ((TextClock) widget.findViewById(R.id.time)).getFormat24Hour());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.date).getVisibility());

		// Settings saved by the options screen restart the service.
		app.getSharedPreferences(watchoptions.devancePREFS_NAME, 0).edit()
				.putBoolean("hideSecond", true).putBoolean("hideDate", true)
				.putBoolean("autowallpaperMode", true).commit();
		Robolectric.buildActivity(watchoptions.class).setup().pause().stop();
		// The hour is read just before the service runs, and the service reads it the same way to
		// pick the picture.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		runStartedService();
		assertEquals("HH:mm", ((TextClock) widget.findViewById(R.id.time)).getFormat24Hour());
		assertEquals(View.GONE, widget.findViewById(R.id.date).getVisibility());
		// The 13 here must equal watchpics.wallpaperIds.length, the modulus the service uses. The
		// expected picture's first pixel is compared with the wallpaper that was set.
		assertEquals(BitmapFactory.decodeResource(app.getResources(),
				watchpics.wallpaperIds[hour % 13]).getPixel(0, 0),
				shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
						.getPixel(0, 0));
	}
}
