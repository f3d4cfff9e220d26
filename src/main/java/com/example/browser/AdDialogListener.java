/*
 * Dialog button handler that asks AdManager2 to add a random ad for the activity's stored
 * reference, passing true, whichever button was pressed.
 */
package com.example.browser;

import android.content.DialogInterface;

import com.example.app.util2.AdManager2;

class AdDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;

    AdDialogListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AdManager2.addRandomAd(true, activity.activityRef);
    }
}
