package com.example.browser.scanner.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilTest {

    @Test
    public void cameraCanBeOpened() {
        assertTrue(CameraUtil.isCameraCanUse());
    }
}
