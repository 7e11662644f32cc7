package com.bravivia.clockdevance.devance;

import android.view.View;
import android.widget.Toast;

final class AboutClickListener implements View.OnClickListener {
	final watchoptions watchOptions;

	AboutClickListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	/**
	 * Shows the app's name and its company.
	 * A Toast keeps the focus on the options screen, which closes on focus loss.
	 */
	public final void onClick(View v) {
		Toast.makeText(watchOptions, watchOptions.getString(R.string.app_name) + "\n"
				+ watchOptions.getString(R.string.app_company), Toast.LENGTH_LONG).show();
	}
}
