/*
 * Dialog button handler whose body is empty, so a click triggers no action of its own.
 */
package com.example.browser;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final CameraClickListener owner;

    EmptyDialogListener(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
