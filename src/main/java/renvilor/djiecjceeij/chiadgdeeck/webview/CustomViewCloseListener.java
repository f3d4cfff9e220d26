/*
 * Click handler for the full-screen button: it removes the button from the activity's decor view,
 * clears the handler's reference and flips the requested orientation.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class CustomViewCloseListener implements View.OnClickListener {

    final WebChromeHandler chromeHandler;

    CustomViewCloseListener(WebChromeHandler chromeHandler) {
        this.chromeHandler = chromeHandler;
    }

    @Override
    public void onClick(View view) {
        // Once the button has been removed, the null check turns further clicks into no-ops.
        if (chromeHandler.fullScreenButton != null) {
            ((ViewGroup) ((Activity)chromeHandler.controller.context).getWindow().getDecorView()).removeView(chromeHandler.fullScreenButton);
            chromeHandler.fullScreenButton = null;
            // When the orientation is landscape, portrait is requested; anything else, including
            // undefined, requests landscape. context must be an Activity for the casts to work.
            int newOrientation = chromeHandler.controller.context.getResources().getConfiguration().orientation;
            ((Activity)chromeHandler.controller.context).setRequestedOrientation(newOrientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
