/*
 * Process-wide holder for one camera. init creates the singleton once, and get returns it, or null
 * before init. openDriver, closeDriver and requestPreviewFrame all act on a static Camera that is
 * null while closed. getFramingRect derives a centred square scan area from the display size and
 * returns null when the camera is closed.
 */
package com.example.browser.scanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 管理相机：打开、预览、关闭，以及取景框的位置。
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    /**
     * Static, so every caller shares one camera object; null means no camera is open.
     */
    private static Camera camera;

    private final Context context;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开相机并开始预览
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second open call keeps the first camera and ignores the new holder.
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so a later openDriver opens again and getFramingRect returns null.
            camera = null;
        }
    }

    /**
     * 请求一帧预览数据，数据到达后发给 handler
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new PreviewCallback(handler, message));
        }
    }

    /**
     * 屏幕中间的取景框，相机未打开时为 null
     */
    public Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The side is 5/8 of the shorter screen edge. On a 1080x1920 screen that is 675, giving
        // left 202 and top 622.
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
