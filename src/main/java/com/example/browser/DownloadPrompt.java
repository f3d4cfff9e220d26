/*
 * Runnable that builds and shows an alert asking whether to download, with the URL as its message.
 * The download, cancel and close buttons each get a listener built around this object, so they can
 * reach its context and URL.
 */
package com.example.browser;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 询问是否下载该文件；发到主线程执行
 */
class DownloadPrompt implements Runnable {
    final Context downloadContext;
    final String downloadUrl;

    DownloadPrompt(Context downloadContext, String downloadUrl) {
        this.downloadContext = downloadContext;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(downloadContext)
                .setTitle(R.string.download_title)
                .setMessage(downloadUrl)
                .setPositiveButton(R.string.download, new DownloadDialogListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .setNeutralButton(R.string.close, new DismissListener(this))
                .show();
    }
}
