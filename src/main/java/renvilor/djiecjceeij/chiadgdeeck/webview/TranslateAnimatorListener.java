/*
 * Slides the header up and fades it out, while moving the web view up by the same distance in step
 * with the animated fraction.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.animation.ValueAnimator;

class TranslateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SlideWebView slideWebView;

    TranslateAnimatorListener(SlideWebView slideWebView) {
        this.slideWebView = slideWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // For example, with headerHeight 100 at fraction 0.5, the header sits at -50 and is half
        // transparent, and the web view is offset by 50; at fraction 1 the web view reaches 0.
        slideWebView.headLayout.setTranslationY(-slideWebView.headerHeight * fraction);
        slideWebView.headLayout.setAlpha(1 - fraction);
        slideWebView.setTranslationY(slideWebView.headerHeight * (1 - fraction));
    }

}
