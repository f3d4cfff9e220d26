/*
 * Runs on a worker thread. It fetches the update text and compares the version on its first line
 * with the installed version code. When the fetched version is newer, it hands the message and
 * action lines to UpdateDialogTask on the UI thread.
 */
package com.example.app.util2;

import android.app.Activity;

import com.example.browser.R;

/**
 * 在子线程中取更新信息（第一行版本号，第二行说明，第三行动作），有新版本时在主线程弹窗
 */
class DialogHelper implements Runnable {
    final boolean isManual;
    final Activity activity;
    final String downloadUrl;

    DialogHelper(boolean isManual, Activity activity, String downloadUrl) {
        this.isManual = isManual;
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        String[] lines = DownloadUtils.getStringContent(downloadUrl).split("\n");
        long versionCode;
        try {
            // A first line that is not a number is read as version 0.
            versionCode = Long.parseLong(lines[0].trim());
        } catch (NumberFormatException e) {
            versionCode = 0;
        }
        if (versionCode <= DownloadUtils.getAppVersionCode(activity)) {
            // Only a manual check tells the user there is nothing new; an automatic check returns
            // silently.
            if (isManual) {
                activity.runOnUiThread(new ToastRunnable(activity, activity.getString(R.string.no_update)));
            }
            return;
        }
        // Missing lines become empty strings, so a text with only a version line still shows a
        // dialog with no message.
        final String message = lines.length > 1 ? lines[1] : "";
        final String action = lines.length > 2 ? lines[2].trim() : "";
        activity.runOnUiThread(new UpdateDialogTask(this, message, action));
    }
}
