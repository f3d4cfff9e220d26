/*
 * Decides how each navigation is handled, reports page titles as pages start and finish, and
 * refuses certificate errors. shouldOverrideUrlLoading lets the WebView load URLs that start with
 * two decoded prefixes or "ftp", URLs without a scheme, and URLs whose handling throws, restarting
 * the progress animation for each of these. A URL that matches any other listed prefix is sent to
 * another app with an Intent, and every remaining URL is consumed without loading. onPageFinished
 * hides the progress bar and passes the real title to the activity.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringDecoder;

class BrowserWebViewClient extends WebViewClient {

    final BrowserController controller;

    BrowserWebViewClient(BrowserController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request overload forwards to the string version, so both SDK callbacks follow one
        // set of rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Returning false lets the WebView load the URL itself, and refreshProgress restarts
            // the bar for that load.
            if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
                    || url.startsWith("ftp")) {
                controller.refreshProgress();
                return false;
            }
            // Parse URI
            Uri uri = Uri.parse(url);
            // Check if scheme is empty
            if (TextUtils.isEmpty(uri.getScheme())) {
                controller.refreshProgress();
                return false;
            }

            // Hand matching schemes to an external app
            if (url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith("dc:") ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode("")) ||
                    url.startsWith(StringDecoder.decode(""))) {

                // If no activity handles this Intent, startActivity throws, and the catch below
                // loads the URL in the WebView instead.
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                controller.context.startActivity(intent);
            }
            // Any other scheme is consumed without loading
            return true;
        } catch (Exception e) {
            // Any exception, including a null url reaching startsWith, falls back to loading in
            // the WebView.
            controller.refreshProgress();
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (controller.titleListener != null) {
            // The URL stands in as the title until onPageFinished supplies the real one.
            controller.titleListener.onReceivedTitle(url);
        }
    }

    // Page loading completed
    @Override
    public void onPageFinished(WebView view, String url) {
        controller.progressBar.setVisibility(View.GONE);
        controller.webView.setVisibility(View.VISIBLE);
        if (controller.titleListener != null) {
            String title = view.getTitle();
            controller.titleListener.onReceivedTitle(title);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets every resource load with no interception.
        return null;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    // Error report after page loading error
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    // Cancel loading on certificate errors
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    // Cancel loading on certificate errors
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
            com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // There is no path that proceeds, so any certificate error stops the load whatever its
        // type.
        sslErrorHandler.cancel();
    }

}
