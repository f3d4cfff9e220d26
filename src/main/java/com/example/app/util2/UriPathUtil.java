package com.example.app.util2;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.codec.StringDecoder;

/**
 * uri工具类
 */
public class UriPathUtil {

    /**
     * 获取文件的绝对路径
     *
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
            return getRealPathFromUri_BelowApi11(context, contentUri);
        }
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUri_Api11To18(context, contentUri);
        } else {
            return getRealPathFromUri_AboveApi19(context, contentUri);
        }
    }


    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        try {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if (split == null) {
                return null;
            }
            if (split.length > 1) {
                docId = split[1];
            } else {
                docId = split[0];
            }
            String column = StringDecoder.decode("");
            String[] projection = {column};
            String selection = StringDecoder.decode("");
            String[] selectionArgs = new String[]{docId};
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().
                    query(contentUri, projection, selection, selectionArgs, null);
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            filePath = null;
        }
        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri contentUri) {
        String column = StringDecoder.decode("");
        String[] projection = {column};
        String result = null;
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, projection, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    private static String getRealPathFromUri_BelowApi11(Context context, Uri contentUri) {
        String column = StringDecoder.decode("");
        String[] projection = {column};
        String result = null;
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }
}
