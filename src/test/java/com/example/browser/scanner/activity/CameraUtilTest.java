/*
 * Checks CameraUtil.isCameraCanUse against Robolectric's default camera, which opens. It also
 * checks a shadow whose Camera.open() returns null, installed only for that test through
 * @Config(shadows).
 */
package com.example.browser.scanner.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilTest {

    /** A device with no back-facing camera: Camera.open() answers null. */
    @Implements(Camera.class)
    public static class ShadowNoBackCamera {
        @Implementation
        protected static Camera open() {
            // Only the no-argument open is replaced; other Camera methods keep Robolectric's
            // behaviour.
            return null;
        }
    }

    @Test
    public void cameraCanBeOpened() {
        assertTrue(CameraUtil.isCameraCanUse());
    }

    @Test
    @Config(shadows = ShadowNoBackCamera.class)
    public void noBackCameraCannotBeUsed() {
        assertFalse(CameraUtil.isCameraCanUse());
    }
}
