/*
 * Dialog button handler built with a MediaStoreDialogTask; a click only closes the dialog.
 */
package com.example.app.util;

import android.content.DialogInterface;

class MediaDialogCancelListener implements DialogInterface.OnClickListener {
    final MediaStoreDialogTask task;

    MediaDialogCancelListener(MediaStoreDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
