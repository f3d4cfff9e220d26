package com.example.app.util2;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    final  Activity activity;
    final  String message;


    ToastRunnable(  Activity a, String m) {
        this.activity=a;
        this.message =m;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
