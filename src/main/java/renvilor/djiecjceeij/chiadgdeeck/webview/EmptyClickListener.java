/*
 * Dialog button handler with an empty body, so a click does nothing beyond what the dialog itself
 * does when a button is pressed.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

    final WebChromeHandler chromeHandler;

    EmptyClickListener(WebChromeHandler chromeHandler) {
        this.chromeHandler = chromeHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
