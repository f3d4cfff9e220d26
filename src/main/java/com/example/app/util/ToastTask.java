/*
 * A Runnable that shows message as a Toast of long duration, using the activity as its context.
 */
package com.example.app.util;

import android.app.Activity;
import android.widget.Toast;

class ToastTask implements Runnable {
    final Activity activity;
    final String message;

    ToastTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
