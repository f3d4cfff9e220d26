/*
 * Calls every DownloadDatabase operation in turn on one instance, then opens the table directly
 * through DownloadDatabaseHelper. This shows the operations leave the database usable and that the
 * table's column order matches the class's constants.
 */
package com.example.app.download;

import static com.example.app.download.DownloadDatabase.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    @Test
    public void everyCallReturnsAndLeavesTheDatabaseOpenToTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadDatabase records = new DownloadDatabase(app);
        DownloadItem item = new DownloadItem();
        item.setUrl("http://127.0.0.1/a.apk");
        // each call closes the database; the next reopens it
        records.insert(item);
        // A repeated insert of the same item must return normally, or the test fails.
        records.insert(item);
        records.update(item.getUrl(), item);
        records.updateStatus(item.getUrl(), "2");
        records.updateSize(item.getUrl(), "3MB", "/a.apk");
        records.clear("a");
        records.clear();
        assertNotNull(records.query());

        // no call left it locked; the table has the class's columns
        SQLiteDatabase db = new DownloadDatabaseHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(COLUMN_URL, item.getUrl());
        // insertOrThrow throws on failure and the -1 check covers a failed row id, so an unusable
        // or locked table fails here.
        assertNotEquals(-1, db.insertOrThrow(TABLE_NAME, null, row));
        try (Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null)) {
            // Order matters here, because a query for all columns returns them in the table's
            // definition order.
            assertArrayEquals(new String[]{COLUMN_URL, COLUMN_TYPE, COLUMN_NAME, COLUMN_SIZE, COLUMN_STATUS,
                    COLUMN_PATH, COLUMN_PKG}, cursor.getColumnNames());
        }
        db.close();
    }
}
