/*
 * Click, creative-click and show callbacks for a native feed ad, holding the AdManager that made
 * them. All three methods are empty, so ad clicks and impressions run no app code.
 */
package com.example.app.util2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/** 信息流广告的点击/展示回调; bind() in AdManager does nothing, so these stay empty. */
class AdInteractionHandler implements TTNativeAd.AdInteractionListener {
    final AdManager owner;

    AdInteractionHandler(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
