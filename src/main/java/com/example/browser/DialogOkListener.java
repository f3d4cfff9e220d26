/*
 * Dialog button handler that dismisses the dialog it belongs to, whatever button index is passed.
 */
package com.example.browser;

import android.content.DialogInterface;

/** 确定按钮: closes the message dialog. */
class DialogOkListener implements DialogInterface.OnClickListener {

    DialogOkListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
