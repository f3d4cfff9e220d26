/*
 * Countdown that updates the full-screen button's label on each tick to match the current
 * orientation and removes the button when time runs out. It shares fullScreenButton with
 * CustomViewCloseListener, so whichever removes the button first sets the field to null, and the
 * other's null check skips removal.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.codec.StringDecoder;

class HintCountDownTimer extends CountDownTimer {

    final WebChromeHandler chromeHandler;

    HintCountDownTimer(WebChromeHandler chromeHandler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeHandler = chromeHandler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (chromeHandler.fullScreenButton != null) {
            // The label is chosen again on every tick, so a rotation during the countdown shows up
            // by the next tick.
            chromeHandler.fullScreenButton.setText(chromeHandler.controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    StringDecoder.decode("") : StringDecoder.decode(""));
            // Keeps the button above views added to the decor view after it.
            chromeHandler.fullScreenButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        // If a click has already removed the button, nothing happens here.
        if (chromeHandler.fullScreenButton != null) {
            ((ViewGroup) ((Activity)chromeHandler.controller.context).getWindow().getDecorView()).removeView(chromeHandler.fullScreenButton);
            chromeHandler.fullScreenButton = null;
        }
    }

}
