/*
 * Dialog cancel listener that calls the activity's releaseUplaod whenever the dialog is cancelled,
 * for example by pressing back.
 */
package com.example.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final BrowserActivity activity;

    UploadCancelListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.releaseUplaod();
    }
}
