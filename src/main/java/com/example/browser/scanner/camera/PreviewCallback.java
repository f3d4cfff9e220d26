/*
 * Forwards one camera preview frame to a handler as the given message: arg1 and arg2 carry the
 * preview width and height, and obj carries the raw bytes.
 */
package com.example.browser.scanner.camera;

import android.hardware.Camera;
import android.os.Handler;

class PreviewCallback implements Camera.PreviewCallback {

    final Handler handler;
    final int message;

    PreviewCallback(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
    }
}
