package com.example.browser;

import android.view.View;

import com.example.app.util2.DownloadUtil;

class ToastClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ToastClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        DownloadUtil.showToast(activity, activity.getString(R.string.toast_text));
    }
}
