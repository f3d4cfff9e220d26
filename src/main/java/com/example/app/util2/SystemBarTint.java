/*
 * Sets the translucent-status flag and adds a full-width View of status-bar height to the window's
 * decor, so a colored strip can sit behind the status bar. The constructor must run before the
 * setters. The setters only toggle the strip's visibility, set its color, or set the
 * light-status-bar flag.
 */
package com.example.app.util2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 4.4 系统上用一个着色的 View 垫在透明状态栏下面
 */
class SystemBarTint {
    private final View statusBarView;

    SystemBarTint(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform dimen status_bar_height; if that is not found, the
        // strip is 0 px tall.
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        statusBarView = new View(activity);
        statusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Starts hidden until setStatusBarTintEnabled(true) is called.
        statusBarView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
    }

    void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // This replaces all system UI visibility flags: dark mode sets only the light-status-bar
        // flag, and otherwise every flag is cleared.
        decor.setSystemUiVisibility(darkMode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
