/*
 * Stand-in for the device's MediaStore provider (authority "media"), which does not exist under
 * Robolectric. Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 *
 * On every query it walks Environment.getExternalStorageDirectory() recursively, writes each
 * regular file into an in-memory SQLite "files" table (_id, _data, date_added, media_type,
 * mime_type, title, _size) and then runs the caller's projection, selection, selection
 * arguments and sort order on that table. Because the table is rebuilt each time, files that
 * were deleted or renamed show up correctly at the next query. Ids stay the same for a path
 * for as long as this provider instance lives. Writes are not supported.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {

    private static final String TABLE_FILES = "files";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_DATA = "_data";
    private static final String COLUMN_DATE_ADDED = "date_added";
    private static final String COLUMN_MEDIA_TYPE = "media_type";
    private static final String COLUMN_MIME_TYPE = "mime_type";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_SIZE = "_size";

    /** MediaStore.Files.FileColumns.MEDIA_TYPE_NONE. */
    private static final int MEDIA_TYPE_NONE = 0;

    private SQLiteDatabase mDatabase;

    /** Path to id, so the same file keeps its id across scans. */
    private final Map<String, Long> mPathIds = new HashMap<>();
    private long mNextId = 1;

    @Override
    public boolean onCreate() {
        mDatabase = SQLiteDatabase.create(null);
        mDatabase.execSQL("CREATE TABLE " + TABLE_FILES + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_DATA + " TEXT, "
                + COLUMN_DATE_ADDED + " INTEGER, "
                + COLUMN_MEDIA_TYPE + " INTEGER, "
                + COLUMN_MIME_TYPE + " TEXT, "
                + COLUMN_TITLE + " TEXT, "
                + COLUMN_SIZE + " INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        rescan();
        return mDatabase.query(TABLE_FILES, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert is not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete is not supported");
    }

    /** Rebuilds the files table from what is on external storage now. */
    private void rescan() {
        mDatabase.beginTransaction();
        try {
            mDatabase.delete(TABLE_FILES, null, null);
            File root = Environment.getExternalStorageDirectory();
            if (root != null) {
                addFiles(root);
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
    }

    private void addFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!Files.isSymbolicLink(child.toPath())) {
                    addFiles(child);
                }
            } else if (child.isFile()) {
                addFile(child);
            }
        }
    }

    private void addFile(File file) {
        String path = file.getAbsolutePath();
        Long id = mPathIds.get(path);
        if (id == null) {
            id = mNextId++;
            mPathIds.put(path, id);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String title = dot > 0 ? name.substring(0, dot) : name;

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, id);
        values.put(COLUMN_DATA, path);
        values.put(COLUMN_DATE_ADDED, file.lastModified() / 1000);
        values.put(COLUMN_MEDIA_TYPE, MEDIA_TYPE_NONE);
        values.put(COLUMN_MIME_TYPE, mimeTypeFor(name));
        values.put(COLUMN_TITLE, title);
        values.put(COLUMN_SIZE, file.length());
        mDatabase.insert(TABLE_FILES, null, values);
    }

    private static String mimeTypeFor(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
