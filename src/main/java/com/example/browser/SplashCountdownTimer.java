/*
 * Splash countdown that shows the remaining whole seconds in the activity's countDownText on each
 * tick. For example, 2,600 ms left shows "2". When time runs out it calls jump.
 */
package com.example.browser;

import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {
    final BrowserActivity activity;

    SplashCountdownTimer(BrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownText.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        activity.jump();
    }
}
