package com.example.browser.scanner.activity;

import android.os.Message;

import com.example.app.util2.Logger;

import com.google.zxing.Result;

import app.codec.StringDecoder;

class ImageScanTask implements Runnable {

    final CameraActivity activity;

    ImageScanTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.scanningImage(activity.imagePath);
        if (result != null) {
            String msg = StringDecoder.decode("")+result
                .getText();
            Logger.log(StringDecoder.decode(""), msg);
            Message m = new Message();
            m.what = CameraActivity.MSG_DECODE_SUCCEED;
            m.obj = result.getText();
            activity.messageHandler.sendMessage(m);
        } else {
            Message m = new Message();
            m.what = CameraActivity.MSG_DECODE_FAILED;
            activity.messageHandler.sendMessage(m);
        }
    }
}
