/*
 * Click handler for the options screen's ringtone button: it finishes watchoptions and starts
 * watchringtone, which installs the app's sound as the default alarm.
 */
package com.bravivia.clockdevance.devance;

import android.content.Intent;
import android.view.View;

final class ChangeRingtoneClickListener implements View.OnClickListener {
	final watchoptions watchOptions;

	ChangeRingtoneClickListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	/**
	 * Closes the options screen, then opens watchringtone.
	 */
	public final void onClick(View v) {
		watchOptions.finish();
		watchOptions.startActivity(new Intent(watchOptions, watchringtone.class));
	}
}
