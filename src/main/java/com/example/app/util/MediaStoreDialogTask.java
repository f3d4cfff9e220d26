/*
 * A Runnable that first adds the file to the media store through FileSizeFormatter, then shows a
 * dialog naming the file. Its Cancel and OK listeners both receive this task.
 */
package com.example.app.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.example.browser.R;
import com.example.app.util2.FileSizeFormatter;

import java.io.File;

class MediaStoreDialogTask implements Runnable {
    final Context context;
    final File file;

    MediaStoreDialogTask(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public void run() {
        FileSizeFormatter.addToMediaStore(context, file);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(String.format(context.getString(R.string.saved_file_message), file))
                .setNegativeButton(R.string.cancel, new MediaDialogCancelListener(this))
                .setPositiveButton(R.string.ok, new MediaDialogOkListener(this))
                .create();
        // The dialog is not cancelable, so Back or an outside tap cannot dismiss it and the user
        // must pick a button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
