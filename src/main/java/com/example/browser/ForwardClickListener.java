/*
 * Forward-button handler that moves the activity's WebView one page forward. It does nothing when
 * the WebView is null or has no forward history.
 */
package com.example.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ForwardClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
