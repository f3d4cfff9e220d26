package com.example.app.util2;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.example.browser.BrowserActivity;

public abstract class SplashAdLoader {
    protected Activity activity;
    public boolean canJump = false;

    public SplashAdLoader(Activity activity) {
        this.activity = activity;
    }

    protected void jump() {
        ((BrowserActivity) activity).hideWelcome();
    }

    protected void jumpWhenCanClick() {
        if (canJump) {
            DownloadUtil.goActivity(activity, BrowserActivity.class);
            activity.finish();
        } else canJump = true;
    }

    public void onResume() {
        if (canJump) {
            jumpWhenCanClick();
        }
    }

    public void onPause() {
        canJump = true;
    }

    public abstract void load(RelativeLayout bannerContainer);

    public abstract void destory();
}
