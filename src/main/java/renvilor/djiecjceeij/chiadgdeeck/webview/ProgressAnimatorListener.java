/*
 * Copies each animated integer into both the progress bar and controller.progress, so the two
 * match while anim runs.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final BrowserController controller;

    ProgressAnimatorListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because anim builds the animator with ofInt.
        int currentValue = (Integer) animation.getAnimatedValue();
        controller.progressBar.setProgress(currentValue);
        controller.progress = currentValue;
    }

}
