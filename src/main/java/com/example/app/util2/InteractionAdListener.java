/*
 * Receives the result of an ad load request. It stores the first returned ad in AdManager2,
 * attaches its listener, renders it and shows it over the given activity. Load errors are ignored.
 */
package com.example.app.util2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class InteractionAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    InteractionAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is used. It is kept in a static field so the ad outlives this
        // listener, and it is bound before render and show so the listener is in place when they
        // run.
        AdManager2.interactionAd = ads.get(0);
        AdManager2.bindAdListener(AdManager2.interactionAd);
        AdManager2.interactionAd.render();
        AdManager2.interactionAd.showInteractionExpressAd(activity);
    }
}
