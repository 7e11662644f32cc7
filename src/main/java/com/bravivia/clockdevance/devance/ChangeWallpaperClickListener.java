/*
 * Click handler for the options screen's wallpaper button: it finishes watchoptions and starts
 * watchpics from it, so the picture chooser replaces the options screen.
 */
package com.bravivia.clockdevance.devance;

import android.content.Intent;
import android.view.View;

final class ChangeWallpaperClickListener implements View.OnClickListener {
	final watchoptions watchOptions;

	ChangeWallpaperClickListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	/**
	 * Closes the options screen, then opens watchpics.
	 */
	public final void onClick(View v) {
		watchOptions.finish();
		watchOptions.startActivity(new Intent(watchOptions, watchpics.class));
	}
}
