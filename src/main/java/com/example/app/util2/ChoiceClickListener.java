/*
 * Handles the long-press image menu for a web view hit. The chosen row decides whether the image
 * URL is downloaded, copied to the clipboard or loaded in the page. Saving runs a TransferTask
 * through TaskManager with this object as its progress listener, so download progress only goes to
 * the log.
 */
package com.example.app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.example.app.util.ProgressListener;
import com.example.app.util.TaskManager;
import com.example.app.util.TransferTask;
import com.example.browser.R;

import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * 长按图片菜单：0 保存图片，1 复制图片地址，2 打开图片，3 取消
 */
class ChoiceClickListener implements DialogInterface.OnClickListener, ProgressListener {
    final WebViewLongClickListener owner;
    final WebView.HitTestResult result;

    ChoiceClickListener(WebViewLongClickListener owner, WebView.HitTestResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses first, so every row closes the menu. Row 3, cancel, then matches no branch.
        dialog.dismiss();
        String url = result.getExtra();
        if (which == 0) {
            // The file name is the text after the last slash: for .../img/a.png it is a.png. Any
            // query string stays in the name, and a URL ending in a slash gives an empty name.
            String name = url.substring(url.lastIndexOf('/') + 1);
            // The file goes into the app's own external Pictures folder.
            File file = new File(owner.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
            TaskManager.post(new TransferTask(owner.activity, url, file, this));
        } else if (which == 1) {
            ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
            ToastUtil.showToast(owner.activity, R.string.copied);
        } else if (which == 2) {
            owner.webView.loadUrl(url);
        }
    }

    @Override
    public void onProgress(float percent, long total) {
        Logger.log("ChoiceClickListener", percent + "%");
    }
}
