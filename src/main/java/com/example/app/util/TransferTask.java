/*
 * Streams one URL into a local file on a worker thread and reports back on the activity's UI
 * thread. Each buffer read posts a ProgressNotifier carrying the bytes copied so far and the
 * reported length. A completed copy posts a MediaStoreDialogTask for the file. Any exception, from
 * connecting to writing, posts a save-failed toast instead.
 */
package com.example.app.util;

import android.app.Activity;

import com.example.browser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个网址到文件，进度、结果都发到主线程。用 TaskManager.post 执行
 */
public class TransferTask implements Runnable {
    final Activity activity;
    final String url;
    final File file;
    final ProgressListener listener;

    public TransferTask(Activity activity, String url, File file, ProgressListener listener) {
        this.activity = activity;
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no Content-Length; the value is passed on unchanged
            // with every progress post.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // Creates any missing parent folders so the FileOutputStream below can open the file.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // A 128 KB buffer; each read that returns data produces one UI-thread progress post.
            byte[] buff = new byte[1024 * 128];
            long current = 0;
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
                current += len;
                activity.runOnUiThread(new ProgressNotifier(this, listener, current, total));
            }
            out.close();
            in.close();
            activity.runOnUiThread(new MediaStoreDialogTask(activity, file));
        } catch (Exception e) {
            activity.runOnUiThread(new ToastTask(activity, activity.getString(R.string.save_failed)));
        }
    }
}
