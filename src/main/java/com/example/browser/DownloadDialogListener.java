/*
 * Confirm handler for DownloadPrompt. It starts a download of the prompt's URL, using the prompt's
 * context, through DownloadUtil, and then closes the dialog.
 */
package com.example.browser;

import android.content.DialogInterface;

import com.example.app.util2.DownloadUtil;

class DownloadDialogListener implements DialogInterface.OnClickListener {
    final DownloadPrompt owner;

    DownloadDialogListener(DownloadPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        DownloadUtil.startDownload(owner.downloadContext, owner.downloadUrl);
        dialog.dismiss();
    }
}
