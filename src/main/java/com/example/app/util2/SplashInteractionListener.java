/*
 * Clicks and impressions are ignored. Skip and time-over both call jump on the owner's
 * splashActivity, so whichever event ends the ad leads on from the splash screen.
 */
package com.example.app.util2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/** 开屏广告交互监听: skip or time over goes on to the page. */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener owner;

    SplashInteractionListener(SplashAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        owner.splashActivity.jump();
    }

    @Override
    public void onAdTimeOver() {
        owner.splashActivity.jump();
    }
}
