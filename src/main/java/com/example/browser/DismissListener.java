package com.example.browser;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DownloadPrompt owner;

    DismissListener(DownloadPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
