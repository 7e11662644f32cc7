/*
 * Options screen that binds three checkboxes to boolean preferences and wires other buttons to
 * further screens and market searches. onCreate loads the saved values into the checkboxes. onStop
 * writes the checkbox states back to the same preference file under the same keys. When the
 * watch's shared context is set, onStop also starts its update service. The screen closes itself
 * on back and whenever it loses window focus, so the save in onStop follows soon after. The three
 * checkbox fields are assigned only in onCreate, and onStop relies on them.
 */
package com.bravivia.clockdevance.devance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

public class watchoptions extends Activity {

	public static final String devancePREFS_NAME = "devanceOptions";

	public static final String PREF_FILE_NAME = "devance.conf";
	private CheckBox hideSecondCheck;
	private CheckBox hideDateCheck;
	private CheckBox autoWallpaperCheck;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.options);
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

		findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.help).setOnClickListener(new HelpClickListener(this));

		findViewById(R.id.hidedate)
				.setOnClickListener(new HideDateClickListener(this));

		findViewById(R.id.hidesecond)
				.setOnClickListener(new HideSecondClickListener(this));


		findViewById(R.id.autowallpaperMode)
				.setOnClickListener(new AutoWallpaperClickListener(this));

		// These are the same views that got click listeners above; the keys read below must match
		// the ones written in onStop.
		autoWallpaperCheck = findViewById(R.id.autowallpaperMode);
		hideDateCheck = findViewById(R.id.hidedate);
		hideSecondCheck = findViewById(R.id.hidesecond);

		// Mode 0 is private mode, and missing keys default to false, so a first run shows all
		// three boxes unchecked.
		SharedPreferences settings = getSharedPreferences(devancePREFS_NAME, 0);
		boolean autoWallpaper = settings.getBoolean("autowallpaperMode",
				false);


		boolean hideDate = settings.getBoolean("hideDate", false);
		boolean hideSecond = settings.getBoolean("hideSecond", false);

		autoWallpaperCheck.setChecked(autoWallpaper);

		hideDateCheck.setChecked(hideDate);
		hideSecondCheck.setChecked(hideSecond);

		findViewById(R.id.changewallpaper)
				.setOnClickListener(new ChangeWallpaperClickListener(this));

		findViewById(R.id.changeringtone)
				.setOnClickListener(new ChangeRingtoneClickListener(this));

		findViewById(R.id.moreapps)
				.setOnClickListener(new MarketCollectionListener(this));


		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish is requested and the key is still passed on, so the default back handling
			// also runs.
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onMOREGOLauncherClick(View view) {
		this.finish();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=golauncher"));
		startActivity(i);
	}

	public void onMORELiveWallpaperClick(View view) {
		this.finish();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=livewallpaper"));
		startActivity(i);
	}

	@Override
	protected void onStop() {
		// Re-setting the layout does not change the checkbox fields, which still refer to the
		// views from onCreate, so their states are what get saved.
		setContentView(R.layout.options);
		SharedPreferences settings = getSharedPreferences(devancePREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("autowallpaperMode", autoWallpaperCheck.isChecked());

		editor.putBoolean("hideDate", hideDateCheck.isChecked());
		editor.putBoolean("hideSecond", hideSecondCheck.isChecked());
		// commit stores the values synchronously, so they are written before the service is
		// started below.
		editor.commit();
		// When this static context is null, the preferences are still saved but no service is
		// started.
		if (watch.devanceextern_context != null) {
			watch.devanceextern_context.startService(new Intent(
					watch.devanceextern_context,
					watch.devanceUpdateService.class));
		}

		super.onStop();
	}

	public void onWindowFocusChanged(boolean windowHasFocus) {
		super.onWindowFocusChanged(windowHasFocus);
		if (!windowHasFocus) {
			// Any loss of focus ends the screen, and the onStop that follows saves the boxes.
			finish();
		}
	}

};
