/*
 * Click handler that hides the activity's website frame using GONE, so the frame also stops taking
 * up layout space.
 */
package com.example.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    HideViewClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.GONE);
    }
}
