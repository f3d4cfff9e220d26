/*
 * Methods that page JavaScript calls with strings: they set the portrait-video flag, start a file
 * save, or pass an image URL to a waiting callback.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.webkit.JavascriptInterface;

import com.example.browser.AppApplication;

import app.codec.StringDecoder;

public class JsBridge {

    final BrowserController controller;

    public JsBridge(BrowserController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void getSource(String data) {
        // Other values leave the flag unchanged; a matching value sets it true only when it equals
        // the decoded string compared below.
        if (StringDecoder.decode("").equals(data) ||
                StringDecoder.decode("").equals(data)) {
            AppApplication.portraitVideo = StringDecoder.decode("").equals(data);
        }
    }

    @JavascriptInterface
    public void down(String data, String fileType){
        BrowserController.base64ToFile(controller.context,data,fileType);
    }

    @JavascriptInterface
    public void openImage(final String img) {
        // Clearing the callback after one use means later calls are ignored until a new
        // imageCallback is set.
        if (controller.imageCallback != null) {
            controller.imageCallback.call(img);
            controller.imageCallback = null;
        }
    }

}
