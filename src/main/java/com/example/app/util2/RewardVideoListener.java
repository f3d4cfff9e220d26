/*
 * Load errors and the cached notice are ignored, so a failed load leaves the user where they were.
 * The loaded video plays in the activity given at construction.
 */
package com.example.app.util2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** 激励视频加载回调: shows the video once loaded; no ad does nothing. */
class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardVideoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            return;
        }
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoCached() {
    }
}
