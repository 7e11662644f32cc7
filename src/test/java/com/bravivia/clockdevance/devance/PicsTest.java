/*
 * Robolectric test that watchpics answers ACTION_SET_WALLPAPER and lists 13 pictures. It checks
 * that the screen previews the selected picture and that the set button applies the clicked
 * picture as the system wallpaper. After that the screen returns RESULT_OK and finishes.
 */
package com.bravivia.clockdevance.devance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicsTest {

	@Test
	public void setsTheSelectedPictureAsWallpaper() {
		watchpics pics = Robolectric.buildActivity(watchpics.class).setup().get();
		assertEquals(watchpics.class.getName(), pics.getPackageManager().resolveActivity(
				new Intent(Intent.ACTION_SET_WALLPAPER), 0).activityInfo.name);
		Gallery gallery = pics.findViewById(R.id.gallery);
		assertEquals(13, gallery.getCount());

		gallery.setSelection(2);
		// The selection callback may be posted to the main looper, so the looper is idled before
		// the preview is read.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView preview = pics.findViewById(R.id.image);
		assertEquals(0xFF1E88E5,
				((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));

		// Position 2 is clicked as well as selected, so the button applies the picture the preview
		// showed, and both pixel checks compare against one value.
		gallery.performItemClick(null, 2, 2);
		pics.findViewById(R.id.set_wallpaper_button).performClick();
		assertEquals(0xFF1E88E5, shadowOf(WallpaperManager.getInstance(pics))
				.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
		assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
		assertTrue(pics.isFinishing());
	}
}
