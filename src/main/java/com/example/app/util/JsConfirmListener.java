/*
 * A dialog click listener that settles a pending JavaScript dialog from the com.tencent.smtt
 * WebView by calling confirm on its JsResult, whichever button it is attached to.
 */
package com.example.app.util;

import android.content.DialogInterface;
import com.tencent.smtt.export.external.interfaces.JsResult;

//来自系统的对话框的响应
public class JsConfirmListener implements DialogInterface.OnClickListener {
    final JsDialogHost host;
    final JsResult result;

    public JsConfirmListener(JsDialogHost jsDialogHost, JsResult result) {
        this.host = jsDialogHost;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //点击确认以后
        result.confirm();
    }
}
