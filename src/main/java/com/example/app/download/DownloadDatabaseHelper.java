/*
 * Creates the SQLite database that stores download records: one table whose name and columns come
 * from DownloadDatabase's constants. The URL is the primary key, so each address has at most one
 * row. Every column, size and status included, is stored as text.
 */
package com.example.app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录数据库，表结构取自 DownloadDatabase 的常量
 */
public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    /**
     * Raising this number makes SQLite call onUpgrade, which leaves the existing table unchanged.
     */
    private static final int DB_VERSION = 1;

    public DownloadDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless. Because URL is the primary key, a plain
        // INSERT of a second row for the same URL fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DownloadDatabase.TABLE_NAME + " ("
                + DownloadDatabase.COLUMN_URL + " TEXT PRIMARY KEY, "
                + DownloadDatabase.COLUMN_TYPE + " TEXT, "
                + DownloadDatabase.COLUMN_NAME + " TEXT, "
                + DownloadDatabase.COLUMN_SIZE + " TEXT, "
                + DownloadDatabase.COLUMN_STATUS + " TEXT, "
                + DownloadDatabase.COLUMN_PATH + " TEXT, "
                + DownloadDatabase.COLUMN_PKG + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
