package com.bravivia.clockdevance.devance;

import android.view.View;
import android.widget.Toast;

final class HelpClickListener implements View.OnClickListener {
	final watchoptions watchOptions;

	HelpClickListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	/**
	 * Shows a short help text.
	 * A Toast keeps the focus on the options screen, which closes on focus loss.
	 */
	public final void onClick(View v) {
		Toast.makeText(watchOptions, R.string.help_text, Toast.LENGTH_LONG).show();
	}
}
