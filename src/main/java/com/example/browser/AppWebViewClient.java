/*
 * WebView client for the browser activity that decides where clicked URLs open and prepares each
 * finished page. Navigation is checked first by the activity's urlCanLoad and then against the
 * host list. When a page finishes, it schedules message 0 on the activity's timerHandler after
 * five seconds and refreshes the forward button. It then runs the configured script and the
 * built-in scripts in the page.
 */
package com.example.browser;

import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringDecoder;

/**
 * Keeps URLs that pass urlCanLoad inside the WebView, subject to the comma-separated list of hosts
 * in allowedHosts (a host or its subdomains), and hands all other URLs to another app.
 */
class AppWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    AppWebViewClient(BrowserActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String baseUrl) {
        if (activity.urlCanLoad(baseUrl.toLowerCase())) {

            // An empty allowedHosts means no list, so every loadable URL stays in the WebView.
            if (AppConfig.allowedHosts.equals("")) {
                return false;
            }
            boolean matched = false;
            // The host comes from the lowercased URL and each list entry is lowercased as well, so
            // matching ignores case. For example, host m.example.org matches the entry example.org
            // through the dot suffix, but badexample.org does not.
            String host = Uri.parse(baseUrl.toLowerCase()).getHost();
            String[] split = AppConfig.allowedHosts.split(",");
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String allowed = split[i].toLowerCase();
                // A null host, as from a URL with no authority part, never matches, so that URL is
                // sent to the external browser.
                if (host != null && (host.equals(allowed) || host.endsWith("." + allowed))) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                BrowserActivity.openBrowser(activity.activityRef, baseUrl);
                return true;
            }
            return false;
        }
        // URLs rejected by urlCanLoad are passed to startThirdpartyApp, and returning true keeps
        // the WebView from loading them itself.
        activity.startThirdpartyApp(baseUrl);
        return true;
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.timerHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        // The SDK string is parsed to an int so it can be compared against the Jelly Bean API
        // level.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.changGoForwardButton(webView);
        }
        // The script runs only when it is not empty.
        if (!"".equals(AppConfig.injectedScript)) {
            activity.webView.evaluateJavascript(AppConfig.injectedScript, null);
        }
        // An extra decoded script is run only when isOnline is false.
        if (!AppConfig.isOnline) {
            activity.webView.evaluateJavascript(StringDecoder.decode("7p+IY8SHY8O6xIt3aW5kb3cuYWRkRXZlbnRMaXN0ZW5lcihcJ2NvbnRleHRtZW51XCcsIGZ1bmN0aW9uKGUpeyBcbiAgICBlLnByZXZlbnREZWZhdWx0KCk7IFxufSk7Y8O6xIvHmmLEiQ=="), null);
        }
        // This script is put together from decoded pieces, and the middle piece is included only
        // when isDebugMode is true.
        activity.webView.evaluateJavascript(
                StringDecoder.decode("x5plxIljw7rEi3ZhciB2aWRlb3M9ZG9jdW1lbnQuZ2V0RWxlbWVudHNCeVRhZ05hbWUoXCd2aWRlb1wnKTtcbmZvcihpPTA7aTx2aWRlb3MubGVuZ3RoO2krKylcbntcbnZpZGVvc1tpXS5hZGRFdmVudExpc3RlbmVyKFwnd2Via2l0ZnVsbHNjcmVlbmNoYW5nZVwnLCBmdW5jdGlvbihlKSB7XG5jw7rEi8eWYsSL")
                        + (AppConfig.isDebugMode ? StringDecoder.decode("xavun4jEi2PDusSLICAgICAgICBsb2NhdGlvbi5ocmVmPWV2ZW50LnNyY0VsZW1lbnQuY3VycmVudFNyYztcbmPDusSLw7zHmsSN") : "") +

                        StringDecoder.decode("x5xixI1jw7rEiyAgICAgICAgd2luZG93LmphdmFfb2JqLmdldFNvdXJjZShldmVudC5zcmNFbGVtZW50LnZpZGVvV2lkdGg8PWV2ZW50LnNyY0VsZW1lbnQudmlkZW9IZWlnaHQpO30pO1xufWPDusSLZseaxI8="), null);

    }
}
