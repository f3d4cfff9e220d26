/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 * Plain stand-in written from the app's callers only: every load answers "no ad" through the
 * listener's onError call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** 无广告: every load calls the listener's onError at once, on the caller's thread. */
class NoAdNative implements TTAdManager, TTAdNative {
    static final int NO_AD = -1;
    static final String NO_AD_MESSAGE = "no ad";

    @Override
    public TTAdNative createAdNative(Context context) {
        return this;
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD, NO_AD_MESSAGE);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD, NO_AD_MESSAGE);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(NO_AD, NO_AD_MESSAGE);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        // The timeout is ignored, so onTimeout never fires here, unlike the real SDK.
        listener.onError(NO_AD, NO_AD_MESSAGE);
    }
}
