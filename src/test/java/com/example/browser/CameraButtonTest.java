/*
 * Robolectric tests for the camera button in BrowserActivity. In the default setup one click
 * requests a permission and starts CameraActivity. With ads on and AdManager2 initialised, the
 * click first shows a dialog: cancel only dismisses it, while confirm requests CAMERA and starts
 * the scanner. ShadowActivity records the requested permissions and started intents that the
 * asserts read.
 */
package com.example.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.example.app.util2.AdManager2;
import com.example.browser.scanner.activity.CameraActivity;

import app.codec.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraButtonTest {

    @Test
    public void cameraButtonAsksPermissionAndOpensScanner() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // In the default setup a single click both requests a permission and starts the scanner.
        activity.findViewById(R.id.btn_camera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The request carries exactly one permission.
        assertArrayEquals(new String[]{StringDecoder.decode("")}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rationaleDialogOpensScannerOnlyOnConfirm() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Turning ads on and calling AdManager2.init puts the button on the dialog path.
        AppConfig.showAds = true;
        AdManager2.init(activity.getApplication());
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_camera).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.camera_dialog_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Cancel only dismisses the dialog.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // the last start is the permission request, not the scanner
        assertNull(shadow.getNextStartedActivity().getComponent());

        activity.findViewById(R.id.btn_camera).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirm dismisses the dialog, requests CAMERA and then starts CameraActivity.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
