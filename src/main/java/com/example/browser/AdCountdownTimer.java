/*
 * Countdown timer tied to a BrowserActivity. On each tick it writes the remaining whole seconds,
 * formatted by the activity and followed by a fixed decoded suffix, into the activity's ad info
 * label. When the countdown ends it shows a full-screen ad for that activity.
 */
package com.example.browser;

import android.os.CountDownTimer;

import com.example.app.util2.AdManager2;

import app.codec.StringDecoder;

class AdCountdownTimer extends CountDownTimer {
    final BrowserActivity activity;

    AdCountdownTimer(BrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label is updated only when showAdCountdown is set; onFinish runs either way.
        if (AppConfig.showAdCountdown) {
            // Integer division drops the fraction, so 4,999 ms left is formatted as 4 seconds.
            activity.adInfoText.setText(activity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode("x5rHmMSPY8O6xIvlkI7kvJHmga/kuIDkuItjw7rEi8eax5bEkQ=="));
        }
    }

    @Override
    public void onFinish() {
        AdManager2.showFullAd(activity);
    }
}
