package com.example.browser;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    DialogClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v){

        try {
            if (null != dialog.negativeListener) {
                dialog.negativeListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        }
        catch (Exception ex){

        }
    }
}
