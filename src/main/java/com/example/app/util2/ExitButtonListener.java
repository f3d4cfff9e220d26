/*
 * Handles the exit button of the registration dialog. It does not close anything itself; it opens
 * a second confirm dialog whose only button is handled by ExitClickListener.
 */
package com.example.app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.browser.R;

/**
 * 注册框的退出按钮：确认后退出程序
 */
class ExitButtonListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.notice_title));
        alertDialog.setMessage(activity.getString(R.string.exit_message));
        // With cancelable off and a single positive button, back presses and outside taps do not
        // close this confirm dialog.
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.exit), new ExitClickListener(this));
        alertDialog.show();
    }
}
