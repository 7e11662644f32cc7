package com.bravivia.clockdevance.devance;

import android.view.View;
import android.widget.CheckBox;

final class AutoWallpaperClickListener implements View.OnClickListener {
	final watchoptions watchOptions;

	AutoWallpaperClickListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	/**
	 * Stores the checkbox's new state at once, under the key that onStop writes.
	 */
	public final void onClick(View v) {
		watchOptions.getSharedPreferences(watchoptions.devancePREFS_NAME, 0).edit()
				.putBoolean("autowallpaperMode", ((CheckBox) v).isChecked()).commit();
	}
}
