/*
 * Keeps a short recently-viewed list of files in an SQLite table named recent, with one row per
 * file id. saveRecord deletes any existing row for the file's id through isRecorded and
 * removeRecord. It then inserts a fresh row stamped with the current local time, so reopening a
 * file moves it to the top. getRecentFiles first trims the table, then reads the rows newest first
 * into ModelFile objects. The table is created on first use and dropped and rebuilt whenever the
 * version passed to the constructor changes.
 */
package com.prilaria.manager.fileindexing.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilaria.manager.fileindexing.model.ModelFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising the version from 6 runs onUpgrade, which discards all saved recent rows.
        super(context, "documentViewer", null, 6);
    }

    public ArrayList<ModelFile> getRecentFiles() {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes the rows ranked 16 to 115 by lastview, newest first, keeping the 15 most recent.
        // With 30 rows the 15 oldest go, and with 10 rows nothing is deleted.
        db.execSQL("DELETE  FROM recent WHERE id IN(SELECT id from recent  order by lastview DESC  LIMIT 100 OFFSET 15 );");
        db.close();

        ArrayList<ModelFile> list = new ArrayList<>();

        // When the table held at most 115 rows before the trim, no more than 15 remain, so the
        // limit of 20 is not reached.
        String countQuery = "SELECT  * FROM recent Order by lastview DESC LIMIT 20";
        SQLiteDatabase databaseReader = this.getWritableDatabase();
        Cursor cursor = databaseReader.rawQuery(countQuery, null);

        // moveToFirst returns false on an empty table, so the method then returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                ModelFile log = new ModelFile();
                log.setFileId(cursor.getInt(cursor.getColumnIndex(RecentTable.ID)));
                log.setTitle(cursor.getString(cursor.getColumnIndex(RecentTable.TITLE)));
                log.setDisplayName(cursor.getString(cursor.getColumnIndex(RecentTable.DISPLAY_NAME)));
                log.setPath(cursor.getString(cursor.getColumnIndex(RecentTable.DISPLAY_PATH)));
                log.setExtension(cursor.getString(cursor.getColumnIndex(RecentTable.EXTENSION)));
                log.setSize(cursor.getLong(cursor.getColumnIndex(RecentTable.SIZE)));
                log.setDateAdded(cursor.getInt(cursor.getColumnIndex(RecentTable.DATE_ADDED)));
                // lastview holds a 14-digit number, a four-digit year followed by five two-digit
                // fields, which exceeds int range and so is read with getLong.
                log.setDateViewed(cursor.getLong(cursor.getColumnIndex(RecentTable.VIEW_DATE)));

                list.add(log);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void saveRecord(ModelFile record) {
        // id is the INTEGER PRIMARY KEY, so inserting an existing id would conflict. Removing the
        // old row first lets the insert replace it with a new lastview.
        if (isRecorded(record)) {
            removeRecord(record);
        }
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(RecentTable.ID, record.getFileId());
        values.put(RecentTable.TITLE, record.getTitle());
        values.put(RecentTable.DISPLAY_NAME, record.getDisplayName());
        values.put(RecentTable.DISPLAY_PATH, record.getPath());
        values.put(RecentTable.EXTENSION, record.getExtension());
        values.put(RecentTable.SIZE, record.getSize());
        values.put(RecentTable.DATE_ADDED, record.getDateAdded());

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND) + 10;
        int msecond = cal.get(Calendar.MILLISECOND);
        // lastview is TEXT made from local calendar fields joined with no separators, each padded
        // to two digits so that the string order, by which the recent list is ordered, is time order.
        values.put(RecentTable.VIEW_DATE, String.format(Locale.US, "%d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second));

        // The row takes the caller's file id rather than an id generated by SQLite, which is what
        // lets isRecorded and removeRecord find it again.
        db.insert(RecentTable.TABLE_RECENT, null, values);
        db.close();
    }

    public boolean isRecorded(ModelFile f) {
        boolean result = false;
        // Only the row count matters: any match on the id means the file is already in the list.
        Cursor cursor = this.getReadableDatabase().rawQuery("select id from recent where id = '" + f.getFileId() + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                result = true;
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return result;
    }

    public void removeRecord(ModelFile record) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on id alone, so the other fields of the record play no part in the delete.
        db.delete(RecentTable.TABLE_RECENT, RecentTable.ID + " = ?",
                new String[]{String.valueOf(record.getFileId())});
        db.close();
    }

    // Create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // size and both dates are TEXT columns. getRecentFiles reads them back with getLong and
        // getInt, which convert numeric text.
        String CREATE_RECENT_TABLE = "CREATE TABLE " + RecentTable.TABLE_RECENT + "("
                + RecentTable.ID + " INTEGER PRIMARY KEY,"
                + RecentTable.TITLE + " TEXT,"
                + RecentTable.DISPLAY_NAME + " TEXT,"
                + RecentTable.DISPLAY_PATH + " TEXT,"
                + RecentTable.EXTENSION + " TEXT,"
                + RecentTable.SIZE + " TEXT,"
                + RecentTable.DATE_ADDED + " TEXT,"
                + RecentTable.VIEW_DATE + " TEXT" + ")";

        db.execSQL(CREATE_RECENT_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table together with its rows instead of migrating them, then
        // recreates the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + RecentTable.TABLE_RECENT);
        onCreate(db);

    }

    /******************
     * Recent Files Table
     *********************************/
    class RecentTable {

        /**
         * Table and column names used when building the schema and the ContentValues. The raw SQL
         * strings in getRecentFiles and isRecorded spell recent, id and lastview directly, so
         * renaming a constant here does not change those queries.
         */
        public static final String TABLE_RECENT = "recent";

        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String DISPLAY_NAME = "dsplay_name";
        public static final String DISPLAY_PATH = "display_path";
        public static final String EXTENSION = "extension";
        public static final String SIZE = "size";
        public static final String VIEW_DATE = "lastview";
        public static final String DATE_ADDED = "dateadded";

    }
}
