package com.example.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        }

    }
}
