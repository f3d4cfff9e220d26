package com.example.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;

    FinishClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
