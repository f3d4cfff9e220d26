/*
 * Consumes the search key in a dialog; every other key goes on to default handling.
 */
package com.example.app.util2;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    SearchKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {//KEYCODE_SEARCH 84 拦截搜索键
            // Returning true marks the event as handled, so the search key has no effect while the
            // dialog is shown.
            return true;
        } else {
            return false;
        }
    }
}
