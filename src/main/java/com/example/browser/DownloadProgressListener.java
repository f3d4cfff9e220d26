/*
 * Mirrors a FileDownloader task on the owner activity's download bar. Progress writes a
 * percentage. Completion shows 100%, toasts the target path and posts a task to the UI handler
 * that hides the bar one second later. Pause or error re-enables the add button and disables
 * pause, so the download can be started again.
 */
package com.example.browser;

import com.example.app.util2.ToastUtil;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 下载条的进度回调：显示百分比，完成后隐藏下载条
 */
class DownloadProgressListener extends FileDownloadListener {
    final DownloadClickListener owner;

    DownloadProgressListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Skips the update while the total is unknown (zero or negative), which also avoids
        // dividing by zero.
        if (totalBytes > 0) {
            // The 100L makes the product a long, so 30,000,000 of 60,000,000 bytes shows 50%
            // without int overflow.
            owner.activity.downloadProgressText.setText(soFarBytes * 100L / totalBytes + "%");
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        owner.activity.downloadProgressText.setText("100%");
        ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.download_completed, task.getTargetFilePath()));
        owner.activity.uiHandler.postDelayed(new HideViewRunnable(this), 1000);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        owner.activity.downloadAddButton.setEnabled(true);
        owner.activity.downloadPauseButton.setEnabled(false);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        owner.activity.downloadAddButton.setEnabled(true);
        owner.activity.downloadPauseButton.setEnabled(false);
        ToastUtil.showToast(owner.activity, R.string.download_failed);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
