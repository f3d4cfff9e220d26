package com.example.browser;

import android.os.Build;
import android.view.View;

import com.example.app.util2.PermissionUtils;

import app.codec.StringDecoder;

class CameraClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    CameraClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){

        String[] PERMISSON_CAMERA = {StringDecoder.decode("")};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            boolean isHasPermisssions = PermissionUtils.isHasPermisssions(activity, PERMISSON_CAMERA);
            if (!isHasPermisssions)
            {
                PermissionUtils.requestPermisssions(activity, PERMISSON_CAMERA, 100);
            }
        }

        if (AppConfig.showAds) {
            new ExitDialog(activity).setTitleEx(activity.activityRef.getString(R.string.camera_dialog_title))
                    .setMessageEx(activity.getString(R.string.camera_dialog_message))
                    .setPositiveButton(activity.activityRef.getString(R.string.confirm_text), new CameraPermissionListener(this))
                    .setNegativeButton(activity.activityRef.getString(R.string.cancel_text), new EmptyDialogListener(this))
                    .show();
        }
        else
        {
            activity.openCamera();
        }


    }
}
