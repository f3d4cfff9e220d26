/*
 * Drives the QR scanner screen. open builds the activity, lets its resume throw, then hands it the
 * preview surface so the static CameraManager opens the shadow camera. Tests feed preview frames,
 * click the flash, back and gallery controls, render the viewfinder and decode PNG files. A
 * decoded URL must load in an existing BrowserActivity's WebView and finish the scanner.
 * closeCamera releases the shared camera after each test, and the helpers place a 300 by 300 code
 * at a fixed offset in a larger white image.
 */
package com.example.browser.scanner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;

import com.example.browser.BrowserActivity;
import com.example.browser.R;
import com.example.browser.scanner.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.codec.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @After
    public void closeCamera() {
        CameraManager.get().closeDriver();
    }

    /** Opens the scanner as the app does; onResume stops on a hidden service name, the surface then opens the camera. */
    private static CameraActivity open() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).create().start();
        // get() still returns the instance after the failed resume. No surface callback arrives on
        // its own, so surfaceCreated is called by hand.
        assertThrows(NullPointerException.class, controller::resume);
        CameraActivity activity = controller.get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.scanner_view)).getHolder());
        return activity;
    }

    private static BitMatrix qr(String text) throws Exception {
        // get(x, y) on the returned matrix is true for a dark module.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewFrameWithCodeOpensInBrowser() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        CameraActivity activity = open();
        Camera camera = CameraManager.getCamera();
        // The NV21 preview layout holds 640*480 luma bytes followed by half as many chroma bytes,
        // 460800 in total. Luma 255 with chroma 128 is a plain white frame, which must not finish
        // the activity.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
        assertFalse(activity.isFinishing());

        BitMatrix code = qr("http://127.0.0.1/scanned?q=1");
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Writes into the luma plane only, at column offset 170 and row offset 90, which
                // centres the code: (640-300)/2 = 170 and (480-300)/2 = 90. Dark modules become 0
                // and light ones 255.
                frame[(y + 90) * 640 + x + 170] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("http://127.0.0.1/scanned?q=1", browser.webView.getUrl());
    }

    @Test
    public void flashTogglesAndBackFinishes() {
        CameraActivity activity = open();
        View flash = activity.findViewById(R.id.rl_middle);
        flash.performClick();
        // The first click sets the decoded flash mode and the gfecdhbdeec background. The second
        // click sets off and bfjebdcdehk.
        assertEquals(StringDecoder.decode(""), CameraManager.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.gfecdhbdeec, shadowOf(flash.getBackground()).getCreatedFromResId());
        flash.performClick();
        assertEquals("off", CameraManager.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.bfjebdcdehk, shadowOf(flash.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedImageFailsWithToast() throws Exception {
        CameraActivity activity = open();
        activity.findViewById(R.id.tv_right).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked document URI has no content supplied by the test, so loading the image cannot
        // succeed.
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Waits up to 250 rounds of 20 ms, about 5 s, for the background decode to end.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNull(activity.imagePath);
        assertTrue(activity.isFinishing());
        assertFalse(progress.isShowing());
        assertEquals(StringDecoder.decode(""), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Draws a 400x400 white image with the code at offset 50, leaving a 50-pixel white margin; a
     * null code gives a blank image. The image is saved as a PNG in the cache directory, and the
     * method returns its path.
     */
    private static String png(Activity activity, BitMatrix code, String name) throws Exception {
        int[] pixels = new int[400 * 400];
        Arrays.fill(pixels, 0xffffffff);
        for (int y = 0; code != null && y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                pixels[(y + 50) * 400 + x + 50] = code.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewfinderAndPickedImageScan() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        CameraActivity activity = open();
        Rect frame = CameraManager.get().getFramingRect();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        activity.getViewfinderView().layout(0, 0, shot.getWidth(), shot.getHeight());
        activity.getViewfinderView().draw(new Canvas(shot));
        // Native graphics make real pixels readable. The framing rect's left edge at mid-height is
        // opaque green, its centre is fully transparent, and pixel (1, 1) outside the frame is
        // 0x60000000.
        assertEquals(0xff00ff00, shot.getPixel(frame.left, frame.centerY()));
        assertEquals(0, shot.getPixel(frame.centerX(), frame.centerY()));
        assertEquals(0x60000000, shot.getPixel(1, 1));
        assertNull(activity.scanningImage(png(activity, null, "blank.png")));
        // byte-mode text meets the hidden character set: zxing answers FormatException
        assertNull(activity.scanningImage(png(activity, qr("http://127.0.0.1/a"), "lower.png")));

        // Upper-case letters, digits and the characters ':', '/' and '.' all fit QR alphanumeric
        // mode, so this code avoids byte mode. ImageScanTask reads imagePath, decodes it and loads
        // the text in the browser.
        activity.imagePath = png(activity, qr("HTTP://127.0.0.1/A"), "upper.png");
        new ImageScanTask(activity).run();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("HTTP://127.0.0.1/A", browser.webView.getUrl());
    }
}
