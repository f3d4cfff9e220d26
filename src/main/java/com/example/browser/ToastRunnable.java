/*
 * Posted to the UI handler by DownloadUrlCheckTask, it shows a toast with a fixed string resource
 * for the activity.
 */
package com.example.browser;

import com.example.app.util2.ToastUtil;

class ToastRunnable implements Runnable {
    final DownloadUrlCheckTask owner;

    ToastRunnable(DownloadUrlCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.owner.activity.activityRef, R.string.aedbfhbjedr);
    }
}
