/*
 * Reads the EditText at click time, so the clipboard gets the field's current text, including any
 * edits. The text goes in as a plain-text clip with no label, followed by the shared copied toast.
 */
package com.example.app.util2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.example.browser.R;

/**
 * 点击机器码时复制到剪贴板
 */
class UniqueIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idEdit;

    UniqueIdClickListener(Activity activity, EditText idEdit) {
        this.activity = activity;
        this.idEdit = idEdit;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, idEdit.getText().toString()));
        ToastUtil.showToast(activity, R.string.copied);
    }
}
