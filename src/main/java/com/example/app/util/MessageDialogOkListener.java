/*
 * Dialog button handler built with a MessageDialogTask; a click only dismisses the dialog and
 * starts no further action.
 */
package com.example.app.util;

import android.content.DialogInterface;

class MessageDialogOkListener implements DialogInterface.OnClickListener {
    final MessageDialogTask task;

    MessageDialogOkListener(MessageDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
