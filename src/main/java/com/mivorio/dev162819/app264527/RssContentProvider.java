/*
 * Stores feed entries in one SQLite table and serves them through the entries and entries/# URIs.
 * Queries, updates and deletes go through where, which adds an _id filter for a single-entry URI
 * and rejects unknown URIs. Every cursor watches the collection URI, and writes that change rows
 * notify it, so open cursors hear of changes whatever URI was used. openFile reads an entry's
 * thumb or media_link, downloads that address into the cache directory and returns the file
 * read-only.
 */
package com.mivorio.dev162819.app264527;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Feed entries in SQLite, one row per entry. Opening an entry's URI gives its thumbnail image,
 * fetched from the entry's thumb URL, or its media_link when it has no thumb.
 */
public final class RssContentProvider extends ContentProvider {
	static final String TABLE = "entries";

	private static final int ENTRIES = 1;
	private static final int ENTRY = 2;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(RssContentUris.AUTHORITY, "entries", ENTRIES);
		matcher.addURI(RssContentUris.AUTHORITY, "entries/#", ENTRY);
	}

	private SQLiteOpenHelper helper;

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(final Context context) {
			// The version is 1 and onUpgrade is empty, so raising the version would leave the old
			// table as it is.
			super(context, "rss.db", null, 1);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			// guid is UNIQUE, so inserting an entry that is already stored fails, and insert
			// returns null instead of adding a second row.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT UNIQUE,"
					+ " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Restricts a query to one entry when the URI names it.
	 */
	private static String where(final Uri uri, final String selection) {
		switch (matcher.match(uri)) {
			case ENTRIES:
				return selection;
			case ENTRY:
				final String byId = "_id = " + ContentUris.parseId(uri);
				// For entries/7 with the selection title IS NULL this gives _id = 7 AND (title IS
				// NULL); the parentheses stop an OR in the caller's selection from escaping the id
				// filter.
				return (selection == null) ? byId : byId + " AND (" + selection + ")";
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		final Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs, null, null,
				(sortOrder == null) ? "pubdate DESC, _id DESC" : sortOrder);
		// Each cursor watches the collection URI, the same URI that every write notifies.
		cursor.setNotificationUri(getContext().getContentResolver(), RssContentUris.CONTENT_URI);
		return cursor;
	}

	@Override
	public String getType(final Uri uri) {
		// Any URI that is not a single entry, including an unknown one, gets the directory type.
		return (matcher.match(uri) == ENTRY) ? "vnd.android.cursor.item/vnd.rss.entry" : "vnd.android.cursor.dir/vnd.rss.entry";
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		// The URI is not checked, so an insert through an entry URI still adds a new row.
		final long id = helper.getWritableDatabase().insert(TABLE, null, values);
		// -1 means the insert failed, for example on a duplicate guid, and in that case no change
		// is announced.
		if (id == -1) {
			return null;
		}
		getContext().getContentResolver().notifyChange(RssContentUris.CONTENT_URI, null);
		return ContentUris.withAppendedId(RssContentUris.CONTENT_URI, id);
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
		// Observers are notified only when the write changed at least one row.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(RssContentUris.CONTENT_URI, null);
		}
		return count;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(RssContentUris.CONTENT_URI, null);
		}
		return count;
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		if (matcher.match(uri) != ENTRY) {
			throw new FileNotFoundException(uri.toString());
		}
		String address = null;
		// Going through query applies the _id filter taken from the URI.
		final Cursor cursor = query(uri, new String[] { "thumb", "media_link" }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				address = cursor.getString(0);
				// An empty thumb counts as missing, the same as null, so media_link is used
				// instead.
				if (address == null || address.equals("")) {
					address = cursor.getString(1);
				}
			}
		} finally {
			cursor.close();
		}
		if (address == null || address.equals("")) {
			throw new FileNotFoundException("No thumbnail for " + uri);
		}
		// Each entry has one cache file, written over on every open, so the image is downloaded
		// again each time.
		final File file = new File(getContext().getCacheDir(), "thumb_" + ContentUris.parseId(uri));
		try {
			// The download blocks the calling thread until the whole image has been read.
			final InputStream in = new URL(address).openStream();
			final OutputStream out = new FileOutputStream(file);
			try {
				final byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			// Any network or write error is reported as FileNotFoundException, the only checked
			// exception openFile may throw.
			throw new FileNotFoundException("Cannot fetch " + address + ": " + e);
		}
		// The file is opened read-only whatever mode the caller asked for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
