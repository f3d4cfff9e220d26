/*
 * ObjectCallback whose CallBack has an empty body, so whatever result it receives is discarded.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import com.example.app.util2.ObjectCallback;

class PermissionResultCallback implements ObjectCallback {

    final WebChromeHandler chromeHandler;

    PermissionResultCallback(WebChromeHandler chromeHandler) {
        this.chromeHandler = chromeHandler;
    }

    @Override
    public void CallBack(Object result) {
    }

}
