/*
 * Built by DialogHelper on its worker thread and run on the UI thread. Shows a non-cancelable
 * dialog with the update message and a single confirm button; that button's ExitOnClickListener
 * receives the action line.
 */
package com.example.app.util2;

import android.app.AlertDialog;

import com.example.browser.R;

/**
 * 在主线程显示更新对话框
 */
class UpdateDialogTask implements Runnable {
    final DialogHelper dialogHelper;
    final String message;
    final String action;

    UpdateDialogTask(DialogHelper dialogHelper, String message, String action) {
        this.dialogHelper = dialogHelper;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        // Uses the DialogHelper's activity, so the dialog belongs to the screen that started the
        // check.
        AlertDialog alertDialog = new AlertDialog.Builder(dialogHelper.activity).create();
        alertDialog.setTitle(dialogHelper.activity.getString(R.string.update_title));
        alertDialog.setMessage(message);
        // With cancelable off, the confirm button is the only way to leave this dialog.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, dialogHelper.activity.getString(R.string.confirm),
                new ExitOnClickListener(dialogHelper, action));
        alertDialog.show();
    }
}
