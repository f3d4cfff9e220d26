package com.example.browser;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final String downloadUrl;

    DownloadClickListener(BrowserActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    public void onClick(View v){

        int downloadId = FileDownloader.getImpl().create(downloadUrl)
                .setPath(Environment.getExternalStorageDirectory().getAbsolutePath(), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadProgressListener(this)).start();
        activity.downloadPauseButton.setOnClickListener(new PauseClickListener(downloadId));
        activity.downloadAddButton.setEnabled(false);
        activity.downloadPauseButton.setEnabled(true);
    }
}
