package com.example.app.util2;

import android.content.DialogInterface;

import app.codec.StringDecoder;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final String action;
    final DialogHelper dialogHelper;
    ExitOnClickListener(DialogHelper dialogHelper, String action) {
        this.dialogHelper = dialogHelper;
        this.action = action;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String expected = StringDecoder.decode("");
        if (action.equals(expected)) {
            System.exit(0);
        }
    }
}
