package com.example.browser;

import android.view.View;

/**
 * Confirm button for AdDialog. It calls positiveListener with which = 0 and then dismisses the
 * dialog.
 */
class DialogConfirmListener2 implements View.OnClickListener {
    final AdDialog dialog;

    DialogConfirmListener2(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the listener or from dismiss is swallowed, and then the dialog may
        // stay open.
        try {
            // The listener runs before dismiss, and a dialog built without a positive listener
            // still closes.
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {

        }
    }
}
