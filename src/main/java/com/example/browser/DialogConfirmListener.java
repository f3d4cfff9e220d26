/*
 * Confirm-button handler for ExitDialog. It forwards the click to the dialog's positive listener,
 * if one is set, with which = 0, then dismisses the dialog. Any exception is swallowed.
 */
package com.example.browser;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final ExitDialog dialog;

    DialogConfirmListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {

        }
    }
}
