/*
 * Click handler that closes the options screen and then opens a market search for the collection,
 * starting it from that same activity.
 */
package com.bravivia.clockdevance.devance;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketCollectionListener implements View.OnClickListener {
	final watchoptions watchOptions;

	MarketCollectionListener(watchoptions watchOptions) {
		this.watchOptions = watchOptions;
	}

	public final void onClick(View v) {
		watchOptions.finish();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=devancecollection"));
		watchOptions.startActivity(i);
	}
}
