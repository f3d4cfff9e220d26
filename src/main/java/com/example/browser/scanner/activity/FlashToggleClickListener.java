package com.example.browser.scanner.activity;

import android.view.View;

class FlashToggleClickListener implements View.OnClickListener {

    final CameraActivity activity;

    FlashToggleClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flashOn = !activity.flashOn;
        activity.light();
    }
}
