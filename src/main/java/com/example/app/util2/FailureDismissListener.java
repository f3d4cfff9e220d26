/*
 * Follows the same path as the other ActivationClickListener handlers: once the notice closes, the
 * shared AppConfig.lastErrorText and the owner's key go back to LicenseHelper.showRegister.
 */
package com.example.app.util2;

import android.content.DialogInterface;

import com.example.browser.AppConfig;

/**
 * 关闭提示后重新显示注册框
 */
class FailureDismissListener implements DialogInterface.OnClickListener {
    final ActivationClickListener owner;

    FailureDismissListener(ActivationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LicenseHelper.showRegister(owner.activity, AppConfig.lastErrorText, owner.key);
    }
}
