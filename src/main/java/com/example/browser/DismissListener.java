package com.example.browser;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogOwner owner;

    DismissListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
