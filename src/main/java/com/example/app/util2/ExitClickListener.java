/*
 * Shuts the app down from a dialog button: whichever button is clicked, the process exits with
 * status 0.
 */
package com.example.app.util2;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ExitButtonListener exitButtonListener;

    ExitClickListener(ExitButtonListener exitButtonListener) {
        this.exitButtonListener = exitButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
