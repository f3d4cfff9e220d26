/*
 * Each test builds a fresh BrowserActivity and keeps the shadow of its platform WebView, whose
 * recorded loads, history and reload count the asserts read. Page events are delivered by calling
 * AppWebViewClient and RefreshHandler methods directly, and timed work is advanced with idleFor on
 * the main looper. Several tests overwrite activity fields (homeUrl, webView) or AppConfig statics
 * to steer the code under test.
 */
package com.example.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.app.util2.EventBus;
import com.example.app.util2.EventMessage;
import com.tencent.smtt.sdk.ValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import renvilor.djiecjceeij.chiadgdeeck.webview.SlideWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Browsing: home page, toolbar, pull-to-refresh, URL bar and the main view's link rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * LONG is 26 characters, longer than the 14 the URL bar keeps when it shortens text.
     */
    static final String PAGE = "http://127.0.0.1/a", LONG = "http://127.0.0.1/long-page";
    BrowserActivity a;
    ShadowWebView web;

    @Before
    public void start() {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        web = shadowOf((android.webkit.WebView) a.webView.getView());
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The home page is a hidden string (empty); a URL from the scanner opens in the web view.
    @Test
    public void homeScanAndToolbar() {
        assertEquals(AppConfig.homeUrl, a.homeUrl);
        // At start-up the activity loads homeUrl, which comes from AppConfig.
        assertEquals(a.homeUrl, web.getLastLoadedUrl());
        EventMessage<String> scan = new EventMessage<>(AppApplication.requestCodeCamera);
        scan.setData(PAGE);
        // A scan result arrives as an EventMessage keyed by requestCodeCamera, and the activity
        // loads its data.
        EventBus.sendEvent(scan);
        assertEquals(PAGE, web.getLastLoadedUrl());

        AppWebViewClient client = new AppWebViewClient(a);
        // Two history entries let back reach PAGE and make forward possible. Each navigation is
        // followed by a manual onPageFinished before the URL and the forward button are read.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(LONG);
        a.findViewById(R.id.btn_back).performClick();
        client.onPageFinished(a.webView, PAGE);
        assertEquals(PAGE, a.webView.getUrl());
        assertTrue(a.forwardButton.isEnabled());
        a.forwardButton.performClick();
        client.onPageFinished(a.webView, LONG);
        assertEquals(LONG, a.webView.getUrl());
        assertFalse(a.forwardButton.isEnabled());
        a.findViewById(R.id.btn_reload).performClick();
        // Reload is counted as one reload call on the shadow, not as a new load.
        assertEquals(1, web.getReloadInvocations());
        a.homeUrl = LONG;
        // Home loads whatever homeUrl holds at click time, not the value from start-up.
        a.findViewById(R.id.btn_home).performClick();
        assertEquals(LONG, web.getLastLoadedUrl());

        // Exit shows a confirm dialog, and tv_confirm finishes the activity.
        a.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    // RefreshHandler checks the URL's end against a hidden string (empty), so it always goes home.
    @Test
    public void pullToRefreshLoadsHome() {
        a.homeUrl = PAGE;
        PtrClassicFrameLayout pull = a.findViewById(R.id.pull_layout);
        // idleFor(0) runs only work that is already due, which is enough for the refresh to load
        // home.
        pull.autoRefresh(true, 0);
        idleFor(0);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(pull.isRefreshing());
        // Two seconds later the refresh indicator is off.
        idleFor(2);
        assertFalse(pull.isRefreshing());

        // a web view that has loaded nothing has no URL: refresh goes home
        a.webView = new SlideWebView(a);
        new RefreshHandler(a, pull).onRefreshBegin(pull);
        assertEquals(PAGE, shadowOf((android.webkit.WebView) a.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void urlBarShowsTitles() {
        // Makes the shadow run the client's page-load callbacks on each load, so the loadUrl calls
        // below reach the URL bar.
        web.performSuccessfulPageLoadClientCallbacks();
        EditText bar = a.searchEditText;
        View other = a.findViewById(R.id.btn_camera);
        a.webView.loadUrl("http://x.test");
        other.requestFocus();
        // While the bar is not focused, it shows the loaded URL.
        assertEquals("http://x.test", bar.getText().toString());
        a.webView.loadUrl(LONG);
        idleFor(0);
        assertEquals(LONG, bar.getText().toString());
        bar.requestFocus();
        // With the bar focused, its text reads empty even after a title arrives.
        a.onReceivedTitle(PAGE);
        assertEquals("", bar.getText().toString());
        other.requestFocus();
        assertEquals(LONG.substring(0, 14) + "...", bar.getText().toString());
    }

    @Test
    public void appWebViewClientRules() {
        AppWebViewClient client = new AppWebViewClient(a);
        // Drops activities started earlier, so getNextStartedActivity sees only the starts caused
        // by the rules below.
        shadowOf(a).clearNextStartedActivities();
        // A false result means the web view keeps the URL. Here that holds even before
        // allowedHosts is set.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://other.test/"));
        AppConfig.allowedHosts = "other.test,127.0.0.1";
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "HTTP://127.0.0.1/X"));
        // A non-http scheme leaves the app through an ACTION_VIEW intent with the URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "ftp://elsewhere.test/f"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("ftp://elsewhere.test/f", view.getDataString());
        // the list names hosts: an entry elsewhere in the URL does not keep it here
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://elsewhere.test/?r=other.test"));
        assertEquals("https://elsewhere.test/?r=other.test", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://www.other.test/"));
        // An intent: URL is parsed and started with the package it names. The null check after it
        // shows nothing else was started.
        assertTrue(client.shouldOverrideUrlLoading(a.webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scan;end"));
        assertEquals("com.example.scan", shadowOf(a).getNextStartedActivity().getPackage());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Page finish: the timer message, injectedScript, the offline script, the video script
        // (longer in debug mode).
        final List<String> js = new ArrayList<>();
        // This subclass records each script instead of running it, so the count and order of
        // evaluateJavascript calls can be checked.
        a.webView = new SlideWebView(a) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        // With defaults, the first finish queues message 0 on timerHandler and adds one script at
        // index 0. The second finish adds injectedScript, the offline script and the longer debug
        // video script at indexes 1 to 3.
        client.onPageFinished(a.webView, PAGE);
        assertTrue(a.timerHandler.hasMessages(0));
        AppConfig.injectedScript = "go()";
        AppConfig.isOnline = false;
        AppConfig.isDebugMode = true;
        client.onPageFinished(a.webView, PAGE);
        assertEquals("go()", js.get(1));
        assertTrue(js.size() == 4 && js.get(3).length() > js.get(0).length() && !js.get(2).isEmpty());
    }
}
