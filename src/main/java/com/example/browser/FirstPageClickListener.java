/*
 * Click handler that makes the activity's website frame visible and loads a fixed decoded local
 * page into the legacy WebView. HideViewClickListener can hide the frame again.
 */
package com.example.browser;

import android.view.View;

import app.codec.StringDecoder;

class FirstPageClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    FirstPageClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.webViewLegacy.loadUrl(StringDecoder.decode("w7lmxIVjw7rEi2ZpbGU6Ly8vYW5kcm9pZF9hc3NldC9yZXBsYWNlZmxhZ19wcml2YXRlLmh0bWPDusSLxavFq8SH"));
    }
}
