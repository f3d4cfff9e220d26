package com.example.app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase {
    private DownloadDatabaseHelper dbHelper;
    public static final byte[] LOCK = new byte[0];
    public static final String TABLE_NAME = "download";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_PATH = "path";

    public static final String COLUMN_PKG = "pkg";

    public static final String[] COLUMNS = {COLUMN_URL,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""), COLUMN_PKG};

    private SQLiteDatabase db;
    private Context mContext = null;

    public DownloadDatabase(Context context) {
        mContext = context;
        dbHelper = new DownloadDatabaseHelper(mContext);
        db = dbHelper.getWritableDatabase();
    }

    public ContentValues putData(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        String url = downloadItem.getUrl();
        contentValues.put(COLUMN_URL, url);

        String type = downloadItem.getType();
        contentValues.put(StringDecoder.decode(""), type);

        String name = downloadItem.getName();
        contentValues.put(StringDecoder.decode(""), name);

        String size = downloadItem.getSize();
        contentValues.put(StringDecoder.decode(""), size);

        String status = downloadItem.getStatus();
        contentValues.put(StringDecoder.decode(""), status);

        String path = downloadItem.getPath();
        contentValues.put(StringDecoder.decode(""), path);
        contentValues.put("pkg",downloadItem.getPackageName());
        return contentValues;
    }

    public void insert(DownloadItem downloadItem) {

        if (downloadItem == null) {
            return;
        }

        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();

                // 更新之前先查有木有这条数据
                final String selection = StringDecoder.decode("");

                final String selectionArgs[] = new String[]{
                        downloadItem.getUrl()
                };

                Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, selection, selectionArgs, null, null,
                        null);
                int count = cursor.getCount();
                cursor.close();
                if (count > 0) {
                    //更新
                    final ContentValues contentValues = new ContentValues();
                    if (!TextUtils.isEmpty(downloadItem.getStatus())) {
                        contentValues.put(StringDecoder.decode(""), downloadItem.getStatus());
                    }
                    if (!TextUtils.isEmpty(downloadItem.getSize())
                            && !"0MB".equals(downloadItem.getSize())) {
                        contentValues.put(StringDecoder.decode(""), downloadItem.getSize());
                    }
                    if (!TextUtils.isEmpty(downloadItem.getType())) {
                        contentValues.put(StringDecoder.decode(""), downloadItem.getType());
                    }
                    if (!TextUtils.isEmpty(downloadItem.getPackageName())) {
                        contentValues.put("pkg", downloadItem.getPackageName());
                    }
                    if (!TextUtils.isEmpty(downloadItem.getPath())) {
                        contentValues.put(StringDecoder.decode(""), downloadItem.getPath());
                    }
                    db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{downloadItem.getUrl()});
                } else {
                    final ContentValues values = putData(downloadItem);
                    // 没有这条记录，增加
                    db.replace(StringDecoder.decode(""), null, values);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 查询已经下载的任务
     */
    public List<DownloadItem> query() {
        synchronized (LOCK) {

            List<DownloadItem> downloadItems = new ArrayList<DownloadItem>();

            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, null,
                        null, null, null, null);
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    DownloadItem downloadItem = new DownloadItem();
                    downloadItem.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
                    downloadItem.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setPackageName(cursor.getString(cursor.getColumnIndex(COLUMN_PKG)));

                    downloadItems.add(0, downloadItem);
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return downloadItems;
        }
    }

    public void clear(String packageName) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String selection = StringDecoder.decode("");
                String[] selectionArgs = new String[]{
                        packageName
                };
                db.delete(StringDecoder.decode(""), selection, selectionArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    public void clear() {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringDecoder.decode(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新
     */
    public void update(String url, DownloadItem downloadItem) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                final ContentValues contentValues = new ContentValues();
                if (!TextUtils.isEmpty(downloadItem.getStatus())) {
                    contentValues.put(StringDecoder.decode(""), downloadItem.getStatus());
                }
                if (!TextUtils.isEmpty(downloadItem.getSize())
                        && !"0MB".equals(downloadItem.getSize())) {
                    contentValues.put(StringDecoder.decode(""), downloadItem.getSize());
                }
                if (!TextUtils.isEmpty(downloadItem.getType())) {
                    contentValues.put(StringDecoder.decode(""), downloadItem.getType());
                }
                if (!TextUtils.isEmpty(downloadItem.getPackageName())) {
                    contentValues.put("pkg", downloadItem.getPackageName());
                }
                if (!TextUtils.isEmpty(downloadItem.getPath())) {
                    contentValues.put(StringDecoder.decode(""), downloadItem.getPath());
                }
                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{
                        url
                });
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新状态
     */
    public void updateStatus(String url, String status) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                final ContentValues contentValues = new ContentValues();
                if (status != null) {
                    contentValues.put(StringDecoder.decode(""), status);
                }
                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{
                        url
                });
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 在结束事务之前，生成异常，则事务失败
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新文件大小
     */
    public void updateSize(String url, String fileLength, String path) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                final ContentValues contentValues = new ContentValues();
                if (fileLength != null) {
                    contentValues.put(StringDecoder.decode(""), fileLength);
                }
                if (!TextUtils.isEmpty(path)) {
                    contentValues.put(StringDecoder.decode(""), path);
                }
                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{
                        url
                });
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 在结束事务之前，生成异常，则事务失败
                db.endTransaction();
                if (db.isOpen()){
                    db.close();
                }
            }
        }
    }
}
