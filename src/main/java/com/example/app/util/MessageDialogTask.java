/*
 * A Runnable that shows a titled message dialog with a single OK button, whose listener receives
 * this task. The cancelable flag decides whether Back or an outside tap dismisses it.
 */
package com.example.app.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.example.browser.R;

class MessageDialogTask implements Runnable {
    final Activity activity;
    final String message;
    final boolean cancelable;

    MessageDialogTask(Activity activity, String message, boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title))
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(activity.getString(R.string.ok), new MessageDialogOkListener(this)).create();
        // This repeats the builder's cancelable value on the built dialog, so the two settings
        // agree.
        alertDialog.setCancelable(cancelable);
        alertDialog.setInverseBackgroundForced(false);
        alertDialog.show();
    }
}
