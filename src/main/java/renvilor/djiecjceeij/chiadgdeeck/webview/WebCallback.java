/*
 * Single-method callback that receives one string value.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

public interface WebCallback {
    void call(String value);
}
