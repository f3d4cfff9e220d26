/*
 * Dialog button handler for the camera choice. It queues a random ad, asks the activity to request
 * permissions when PermissionHelper reports the decoded permission as missing, and then opens the
 * camera.
 */
package com.example.browser;

import android.content.DialogInterface;

import com.example.app.util2.AdManager2;
import com.example.app.util2.PermissionHelper;

import app.codec.StringDecoder;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final CameraClickListener owner;

    CameraPermissionListener(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AdManager2.addRandomAd(true, owner.activity.activityRef);
        if (!PermissionHelper.hasPermission(owner.activity, StringDecoder.decode("x5hixINjw7rEi2FuZHJvaWQucGVybWlzc2lvbi5DQU1FUkFjw7rEi8O5YsSF"))) {
            owner.activity.requestPermissions();
        }
        owner.activity.openCamera();

    }
}
