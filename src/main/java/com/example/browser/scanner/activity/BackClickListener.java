package com.example.browser.scanner.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CameraActivity activity;

    BackClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
