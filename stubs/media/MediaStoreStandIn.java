// Stand-in for the device's media store (the "media" authority), which Robolectric's own provider
// cannot serve for the alarm job. It keeps the rows of every media uri in one in-memory SQLite table.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreStandIn extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
				+ " mime_type TEXT, artist TEXT, album TEXT, is_ringtone INTEGER,"
				+ " is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("media", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("media", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("media", values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		try (Cursor c = query(uri, new String[] { "mime_type" }, "_id=?",
				new String[] { uri.getLastPathSegment() }, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}
}
