/*
 * Asks the system media scanner to index one file by its absolute path, with no MIME type and no
 * completion callback.
 */
package com.example.app.util2;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileSizeFormatter {
    /**
     * 通知媒体库扫描该文件，使其出现在相册中
     */
    public static void addToMediaStore(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
