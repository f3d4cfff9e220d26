/*
 * Dialog button handler that answers a page's location request for the origin captured at
 * construction.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationAllowListener implements DialogInterface.OnClickListener {

    final WebChromeHandler chromeHandler;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationAllowListener(WebChromeHandler chromeHandler, GeolocationPermissionsCallback callback, String origin) {
        this.chromeHandler = chromeHandler;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both flags are true; in the WebView geolocation callback these mean allow, and remember
        // the decision for this origin.
        callback.invoke(origin, true, true);
    }

}
