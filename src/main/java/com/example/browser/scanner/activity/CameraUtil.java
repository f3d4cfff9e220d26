package com.example.browser.scanner.activity;

import android.hardware.Camera;

public class CameraUtil {
    public static boolean isCameraCanUse() {
        boolean canUse = false;
        Camera mCamera;
        try {
            mCamera = Camera.open();
            canUse = mCamera != null;
        } catch (Exception e) {
            mCamera = null;
        }
        if (canUse && mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }
}
