/*
 * Wallpaper picker that shows a gallery of thumbnails with a large preview and sets the chosen
 * image as the device wallpaper. The two static id arrays are parallel: the adapter draws
 * thumbnailIds[i], while preview and setting use wallpaperIds[i], so both must keep the same
 * length and order. selectedPosition is the shared state. Gallery selection, clicks, touches and
 * adapter lookups all write it, and WallpaperSetListener reads it when the set button is pressed.
 * selectWallpaper does nothing while selectionLocked is true, and onResume clears that flag.
 */
package com.bravivia.clockdevance.devance;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class watchpics extends Activity implements OnItemClickListener,
		OnItemSelectedListener {

	static final Integer[] wallpaperIds = new Integer[] {
			R.drawable.star, R.drawable.mute, R.drawable.firefox,
			R.drawable.clockworkmodrecovery, R.drawable.minimal,
			R.drawable.dog, R.drawable.fractured, R.drawable.gold,
			R.drawable.korea, R.drawable.android, R.drawable.battery,
			R.drawable.devancedog, R.drawable.ducati };

	static final Integer[] thumbnailIds = new Integer[] { R.drawable.bthstar,
			R.drawable.bthmute, R.drawable.bthfirefox,
			R.drawable.bthclockworkmodrecovery, R.drawable.bthminimal,
			R.drawable.bthdog, R.drawable.bthfractured, R.drawable.bthgold,
			R.drawable.bthkorea, R.drawable.btnandroid, R.drawable.btbattery,
			R.drawable.bthdevance, R.drawable.btducati };

	private Gallery gallery;

	int selectedPosition = 0;
	/**
	 * This is evaluated during construction, before onCreate; onCreate finishes the activity if
	 * the requested orientation no longer matches it.
	 */
	int initialOrientation = getRequestedOrientation();
	private boolean selectionLocked = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish only marks the activity to close, so the rest of onCreate still runs.
		if (getRequestedOrientation() != initialOrientation) {
			finish();
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wallpaper_selector);

		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new devanceImageAdapter(this, this));

		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);

		Button setWallpaper = findViewById(R.id.set_wallpaper_button);
		setWallpaper.setOnClickListener(new WallpaperSetListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		selectionLocked = false;
	}

	// When user updates selection in gallery, update the preview image.
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int localSelectedPosition, long id) {
		ImageView image = findViewById(R.id.image);
		try {
			// Decodes the full-size image for the preview. Any exception, such as an out-of-range
			// position, is swallowed, and the position is still stored below.
			image.setImageBitmap(BitmapFactory.decodeResource(
					view.getResources(),
					wallpaperIds[localSelectedPosition]));
			selectedPosition = localSelectedPosition;
		} catch (Exception e) {
			// Ignore
		}
		selectedPosition = localSelectedPosition;
	}

	// Remember the wallpaper the user clicked on
	public void onItemClick(AdapterView<?> parent, View view,
			int localSelectedPosition, long id) {
		selectedPosition = localSelectedPosition;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	// Keep the selection in step with the gallery when the user touches the screen.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Takes the gallery's own current selection rather than the touched point, and returning
		// true consumes every touch that reaches the activity.
		selectedPosition = gallery.getSelectedItemPosition();

		return true;
	}

	/**
	 * Sets RESULT_OK only on success. An IOException is logged and the position still recorded.
	 * An out-of-range index throws to the caller.
	 */
	public synchronized void selectWallpaper(int localSelectedPosition) {
		// A locked call returns before any resource is opened, leaving selectedPosition and the
		// result unchanged.
		if (selectionLocked) {
			return;
		}

		// openRawResource reads the drawable's bytes directly; for example, position 2 opens
		// R.drawable.firefox. The try-with-resources closes the stream whether or not setWallpaper
		// succeeds.
		try (InputStream wallpaper = getResources().openRawResource(
				wallpaperIds[localSelectedPosition])) {
			setWallpaper(wallpaper);
			setResult(RESULT_OK);
			selectedPosition = localSelectedPosition;
		} catch (IOException e) {
			Log.e("devance", "Failed set wallpaper " + e);
		}
		selectedPosition = localSelectedPosition;
	}

	/**
	 * The item count comes from thumbnailIds. getItem and getItemId both return the position and
	 * also overwrite the owner's selectedPosition, so a gallery lookup can change what the set
	 * button applies.
	 */
	public class devanceImageAdapter extends BaseAdapter {

		final watchpics owner;

		public devanceImageAdapter(watchpics owner, Context c) {
			this.owner = owner;
			context = c;
		}

		public int getCount() {
			return thumbnailIds.length;
		}

		public Object getItem(int position) {
			owner.selectedPosition = position;
			return position;
		}

		public long getItemId(int position) {
			owner.selectedPosition = position;
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is not reused; each call builds a new framed thumbnail view.
			ImageView i = new ImageView(context);
			i.setLayoutParams(new Gallery.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			i.setImageResource(thumbnailIds[position]);
			i.setBackgroundResource(android.R.drawable.picture_frame);
			i.setAdjustViewBounds(true);
			return i;
		}

		private Context context;
	}
}
