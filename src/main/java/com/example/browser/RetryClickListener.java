/*
 * Retry handler that loads the activity's homeUrl when the WebView exists. It requests a random ad
 * in every case, even when the WebView is null.
 */
package com.example.browser;

import android.view.View;

import com.example.app.util2.AdManager2;

class RetryClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    RetryClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.loadUrl(activity.homeUrl);
        }
        AdManager2.addRandomAd(activity.activityRef);
    }
}
