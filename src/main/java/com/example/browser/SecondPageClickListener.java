/*
 * Click handler that makes the website frame visible and loads a second fixed decoded local page
 * into the legacy WebView, following the same steps as FirstPageClickListener.
 */
package com.example.browser;

import android.view.View;

import app.codec.StringDecoder;

class SecondPageClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    SecondPageClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.webViewLegacy.loadUrl(StringDecoder.decode("7p+Ix5jEk2PDusSLZmlsZTovLy9hbmRyb2lkX2Fzc2V0L3JlcGxhY2VmbGFnX2xhd3MuaHRtY8O6xItm7p+IxJU="));
    }
}
