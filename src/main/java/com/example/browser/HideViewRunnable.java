/*
 * Runnable that hides the activity's download layout, reached through the DownloadProgressListener
 * owner chain. It changes a view, so it must run on the UI thread.
 */
package com.example.browser;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DownloadProgressListener owner;

    HideViewRunnable(DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.downloadLayout.setVisibility(View.GONE);
    }
}
