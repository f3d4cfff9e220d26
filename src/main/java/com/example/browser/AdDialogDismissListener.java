package com.example.browser;

import android.view.View;

class AdDialogDismissListener implements View.OnClickListener {
    final AdDialog dialog;

    AdDialogDismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v){

        dialog.dismiss();

    }
}
