/*
 * Screen with no layout that installs a bundled sound as the alarm tone and then closes. onStart
 * resolves the alarms folder into the static alarmsPath and creates it. installAlarmTone then
 * copies R.raw.devance there as its entry name plus .ogg, but only if no such file exists. It
 * registers the file in the media store, after deleting earlier entries with the same title, and
 * makes the inserted entry the default alarm. readRawResource and writeAlarmFile are the copy
 * helpers, and the path they use must be set by onStart before installAlarmTone runs.
 */
package com.bravivia.clockdevance.devance;

import android.app.Activity;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class watchringtone extends Activity {
	public static String devancesoundextension = ".ogg";
	static String alarmsPath = "/sdcard/media/audio/alarms/";

	/**
	 * Returns the target path, or null when writing fails; a partly written file is deleted.
	 */
	private String writeAlarmFile(byte[] buffer, Integer rawAsset) {
		FileOutputStream outStream;
		BufferedOutputStream bufStream;
		String fileName = null;
		String path = null;

		try {
			// The file name comes from the resource's entry name, so R.raw.devance becomes
			// devance.ogg under alarmsPath.
			fileName = getResources().getResourceEntryName(rawAsset);
			fileName += devancesoundextension;
			path = alarmsPath + fileName;
			outStream = new FileOutputStream(path);
			bufStream = new BufferedOutputStream(outStream);

			// Closing outStream here releases the file even if the write throws; on success
			// bufStream.close has already closed it.
			try (outStream) {
				bufStream.write(buffer);
				bufStream.flush();
				bufStream.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			path = null;
		} catch (IOException e) {
			e.printStackTrace();
			// path is always set by this point, because only the write, flush and close steps
			// throw IOException, so the partly written file can be removed.
			new File(path).delete();
			path = null;
		}

		return path;
	}

	private byte[] readRawResource(Integer rawID) {
		InputStream inputStream;
		byte[] inputData = null;

		inputStream = getResources().openRawResource(rawID);

		try {
			// available() is taken as the full size and a single read fills the array. If an
			// IOException occurs before allocation, null is returned.
			inputData = new byte[inputStream.available()];
			inputStream.read(inputData);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputData;
	}

	public void installAlarmTone() {
		String fileName = null;
		String path = null;
		Boolean fileExists = false;
		File file = null;

		// Title and artist for the media store entry
		String legacyName = getResources().getString(R.string.app_name);
		String legacyArtist = getResources().getString(R.string.app_company);

		fileName = getResources().getResourceEntryName(R.raw.devance);
		fileName += devancesoundextension;
		path = alarmsPath + fileName;

		file = new File(alarmsPath, fileName);
		// An existing file is reused as it is; only a missing file triggers the copy, and a failed
		// copy returns before the media store is touched.
		fileExists = file.exists();

		if (!fileExists) {
			byte[] inputData = readRawResource(R.raw.devance);
			path = writeAlarmFile(inputData, R.raw.devance);
			if (path == null) {
				return;
			}
		}

		file = new File(path);

		ContentValues cv = new ContentValues();
		cv.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		cv.put(MediaStore.MediaColumns.TITLE, legacyName);
		cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		cv.put(MediaStore.Audio.Media.ARTIST, legacyArtist);
		cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		cv.put(MediaStore.Audio.Media.IS_ALARM, true);
		cv.put(MediaStore.Audio.Media.IS_MUSIC, false);
		cv.put(MediaStore.Audio.Media.ALBUM, "Alarmtone");
		cv.put(MediaStore.Audio.Media.ARTIST, legacyArtist);

		// getContentUriForPath chooses the internal or external audio table from where the file
		// lies.
		Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());

		// Delete all alarmtones with same title to prevent dupes
		getContentResolver().delete(newUri,
				MediaStore.MediaColumns.TITLE + "=?",
				new String[] { legacyName });

		// The URI returned by insert is the one set as the default alarm below.
		newUri = getContentResolver().insert(newUri, cv);

		RingtoneManager.setActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_ALARM, newUri);

	}

	@Override
	protected void onStart() {
		// The folder must be resolved and created before installAlarmTone writes into it.
		GetMediaPath getMediaPath = new GetMediaPath();
		// Replaces the static default with the resolved folder; mkdirs also creates any missing
		// parent folders.
		alarmsPath = getMediaPath.getPathAlarms(this.getApplicationContext())
				.toString();
		File file = new File(alarmsPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		installAlarmTone();

		super.onStart();
		// The activity exists only to run the install, so it finishes right after starting.
		this.finish();
	}

}
