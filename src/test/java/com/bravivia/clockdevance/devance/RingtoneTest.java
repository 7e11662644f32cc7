/*
 * Robolectric test that watchringtone copies the raw devance sound into the app's alarms folder,
 * registers it in the media store under the app name and makes it the default alarm sound. The
 * activity finishes itself at once. A second run keeps a file that is already there and leaves
 * exactly one media row.
 */
package com.bravivia.clockdevance.devance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import media.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

	@Test
	public void installsTheSoundAsTheDefaultAlarmOnce() throws Exception {
		// MediaStoreStandIn is registered under the "media" authority before the activity runs, so
		// the activity's writes and the query below share one in-memory table.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(Robolectric.buildActivity(watchringtone.class).setup().get().isFinishing());

		// getPathAlarms ends with a separator; File joins the folder and the name either way.
		File file = new File(new GetMediaPath().getPathAlarms(app), "devance.ogg");
		try (InputStream sound = app.getResources().openRawResource(R.raw.devance)) {
			assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
		// A file already there is kept; the media entry is replaced, not doubled.
		Files.write(file.toPath(), new byte[] { 1 });
		// The file now holds one byte, so unchanged content after this run shows the sound was not
		// copied over it.
		Robolectric.buildActivity(watchringtone.class).setup();
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(file.toPath()));

		Uri media = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		// Rows are looked up by title, not by uri, so a row doubled by the second run would show
		// as a count of two.
		try (Cursor c = app.getContentResolver().query(media, new String[] { "_id", "_data" },
				"title=?", new String[] { app.getString(R.string.app_name) }, null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals(file.getAbsolutePath(), c.getString(1));
			// The default alarm uri must point at this very row: the media uri with the row's _id
			// appended.
			assertEquals(ContentUris.withAppendedId(media, c.getLong(0)),
					RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
		}
	}
}
