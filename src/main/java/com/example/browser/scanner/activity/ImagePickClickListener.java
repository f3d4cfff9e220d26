package com.example.browser.scanner.activity;

import android.content.Intent;
import android.view.View;

import app.codec.StringDecoder;

class ImagePickClickListener implements View.OnClickListener {

    final CameraActivity activity;

    ImagePickClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        Intent wrapperIntent = Intent.createChooser(intent, StringDecoder.decode(""));
        activity.startActivityForResult(wrapperIntent, CameraActivity.REQUEST_PICK_IMAGE);
    }
}
