/*
 * Runs on a pool thread. It asks the activity whether the URL is a download and, if it is not,
 * posts a ToastRunnable to the UI handler.
 */
package com.example.browser;

class DownloadUrlCheckTask implements Runnable {
    final String url;
    final DownloadStartListener owner;

    DownloadUrlCheckTask(DownloadStartListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (!owner.activity.isDownloadUrl(owner.activity.activityRef, url))
            owner.activity.uiHandler.post(new ToastRunnable(this));
    }
}
