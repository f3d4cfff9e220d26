package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener2 implements DialogInterface.OnClickListener {
    final WebChromeHandler webChromeHandler;
    final JsResult result;

    JsCancelListener2(WebChromeHandler webChromeHandler, JsResult result) {
        this.webChromeHandler = webChromeHandler;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
