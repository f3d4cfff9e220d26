/*
 * Skip handler for the law layer that hides the layer and calls jump. The condition reduces to
 * !isCacheEnabled || showSkip, so the click is ignored only when caching is on and showSkip is
 * false.
 */
package com.example.browser;

import android.view.View;

class SkipOnClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final boolean showSkip;

    SkipOnClickListener(BrowserActivity activity, boolean showSkip) {
        this.activity = activity;
        this.showSkip = showSkip;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.isCacheEnabled && showSkip || !AppConfig.isCacheEnabled) {
            activity.lawLayer.setVisibility(View.GONE);
            activity.jump();
        }
    }
}
