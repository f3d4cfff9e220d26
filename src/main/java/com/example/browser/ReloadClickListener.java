/*
 * Reload-button handler that reloads the current page in the activity's WebView and then asks
 * AdManager2 to add a random ad. It expects the WebView to be non-null.
 */
package com.example.browser;

import android.view.View;

import com.example.app.util2.AdManager2;

class ReloadClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ReloadClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
        AdManager2.addRandomAd(activity.activityRef);
    }
}
