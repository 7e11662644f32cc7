/*
 * Handler for the picker's set button: it applies the current selection, logs any failure, and
 * closes the picker whether or not setting succeeded.
 */
package com.bravivia.clockdevance.devance;

import android.util.Log;
import android.view.View;

final class WallpaperSetListener implements View.OnClickListener {
	final watchpics watchPics;

	WallpaperSetListener(watchpics watchpics) {
		this.watchPics = watchpics;
	}

	public final void onClick(View v) {

		try {
			watchPics.selectWallpaper(watchPics.selectedPosition);
		} catch (Exception e) {
			Log.e("devance", "Failed set wallpaper " + e);
		}
		watchPics.finish();

	}
}
