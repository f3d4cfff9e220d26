/*
 * Dialog button handler built with a MediaStoreDialogTask; a click dismisses the dialog and
 * triggers nothing else.
 */
package com.example.app.util;

import android.content.DialogInterface;

class MediaDialogOkListener implements DialogInterface.OnClickListener {
    final MediaStoreDialogTask task;

    MediaDialogOkListener(MediaStoreDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
