/*
 * Click handler that pauses the FileDownloader task whose id was given at construction, so that id
 * must come from the task the bar started.
 */
package com.example.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 下载条的暂停按钮：暂停下载条开始的下载，再点下载按钮即续传
 */
class PauseClickListener implements View.OnClickListener {
    final int downloadId;

    PauseClickListener(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pause(downloadId);
    }
}
