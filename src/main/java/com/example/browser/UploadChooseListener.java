/*
 * Handles the upload choice dialog by opening a system chooser for openable content. The picked
 * result comes back to the activity under the shared file request code.
 */
package com.example.browser;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 上传对话框的选项：0 选图片，1 选任意文件
 */
class UploadChooseListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;

    UploadChooseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Index 0 limits the picker to images; any other index allows every MIME type.
        intent.setType(which == 0 ? "image/*" : "*/*");
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.upload_title)),
                AppApplication.requestCodeFile);
    }
}
