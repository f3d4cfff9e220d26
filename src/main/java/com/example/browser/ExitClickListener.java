package com.example.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ExitClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.exit();
    }
}
