/*
 * Hides the controller's progress bar when an animation ends, but only once progress has reached
 * 100. An animation that finishes mid-load leaves the bar visible.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends AnimatorListenerAdapter {

    final BrowserController controller;

    AnimationEndListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.progress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }

}
