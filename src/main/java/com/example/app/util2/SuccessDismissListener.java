/*
 * Button handler holding an ActivationClickListener; a click only dismisses the dialog and does
 * not reopen the registration dialog.
 */
package com.example.app.util2;

import android.content.DialogInterface;

class SuccessDismissListener implements DialogInterface.OnClickListener {
    final ActivationClickListener owner;

    SuccessDismissListener(ActivationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
