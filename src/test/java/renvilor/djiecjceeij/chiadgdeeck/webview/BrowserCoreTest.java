/*
 * Calls the controller's X5 chrome and web view client callbacks directly on a freshly set-up
 * BrowserActivity. start reads the private controller field by reflection. record builds proxies
 * of callback interfaces that log every call into the shared calls list, which tests compare with
 * the expected sequence. Dialog buttons are clicked through the latest shown dialog, and delayed
 * UI runs by advancing the main Looper. Some tests change statics in ApkInstaller, AppSettings,
 * AppConfig and AppApplication.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.app.util.ApkInstaller;
import com.example.app.util2.AppSettings;
import com.example.app.util2.PrefsUtils;
import com.example.browser.*;
import com.tencent.smtt.export.external.interfaces.*;
import com.tencent.smtt.sdk.ValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The browser core and BrowserWebViewClient, through the activity's controller. */
@RunWith(RobolectricTestRunner.class)
public class BrowserCoreTest {
    static final String PAGE = "http://127.0.0.1/map";
    /**
     * Filled by record proxies and by imageCallback; tests clear it between sections.
     */
    final List<String> calls = new ArrayList<>();
    BrowserActivity a;
    BrowserController c;
    WebChromeHandler chrome;

    @Before
    public void start() {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        c = ReflectionHelpers.getField(a, "controller");
        chrome = (WebChromeHandler) c.webChromeClient;
    }

    // A callback interface that records each call as name + arguments.
    @SuppressWarnings("unchecked")
    <T> T record(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // equals, hashCode and toString are answered by the calls list itself instead of being
            // logged.
            if (m.getDeclaringClass() == Object.class) {
                return m.invoke(calls, args);
            }
            // e.g. invoke("o", true, true) is logged as invoke[o, true, true], and a call without
            // arguments logs just the name. answer is returned for every call, so it must fit the
            // return type; a primitive return type cannot take null.
            calls.add(m.getName() + (args == null ? "" : Arrays.deepToString(args)));
            return answer;
        });
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the dialog so the caller can check isShowing after the click.
     */
    Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void settingsReadTextZoomFromPrefs() {
        // A stored zoom of 30 with noPictureMode 2 comes back as 100 in both settings and prefs,
        // and network images are blocked. A zoom of 120 with mode 1 is kept, and images load. The
        // statics are put back after the second build.
        PrefsUtils.putInt(a, ApkInstaller.textZoomKey, 30);
        ApkInstaller.noPictureMode = 2;
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(100, a.webView.getSettings().getTextZoom());
        assertEquals(100, PrefsUtils.getInt(a, ApkInstaller.textZoomKey, 0));
        assertTrue(a.webView.getSettings().getBlockNetworkImage());
        PrefsUtils.putInt(a, ApkInstaller.textZoomKey, 120);
        ApkInstaller.noPictureMode = 1;
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ApkInstaller.noPictureMode = 0;
        AppSettings.textZoom = AppSettings.defaultTextZoom;
        assertEquals(120, a.webView.getSettings().getTextZoom());
        assertFalse(a.webView.getSettings().getBlockNetworkImage());
    }

    @Test
    public void progressAnimatesAndHides() {
        c.refreshProgress();
        idleFor(500);
        // After refreshProgress and 500 ms, a page value of 30 leaves c.progress at 95. Reporting
        // 60 with the web view hidden hides the bar and shows the web view again, and 200 ms later
        // the bar reads 100.
        chrome.onProgressChanged(a.webView, 30);
        assertEquals(95, c.progress);
        assertEquals(View.VISIBLE, c.progressBar.getVisibility());
        a.webView.setVisibility(View.GONE);
        chrome.onProgressChanged(a.webView, 60);
        assertEquals(View.GONE, c.progressBar.getVisibility());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        idleFor(200);
        assertEquals(100, c.progressBar.getProgress());
    }

    @Test
    public void jsDialogsGeolocationAndPermissions() {
        // The alert's confirm button logs confirm on its JsResult, and the confirm dialog's cancel
        // button logs cancel, giving [confirm, cancel].
        assertTrue(chrome.onJsAlert(a.webView, PAGE, "hello", record(JsResult.class, null)));
        assertEquals("hello", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText());
        assertFalse(click(R.id.tv_confirm).isShowing());
        assertTrue(chrome.onJsConfirm(a.webView, PAGE, "sure?", record(JsResult.class, null)));
        click(R.id.tv_cancel);
        assertEquals(Arrays.asList("confirm", "cancel"), calls);

        // The prompt calls the X5 default, which grants at once; allow grants again, cancel adds nothing.
        calls.clear();
        GeolocationPermissionsCallback where = record(GeolocationPermissionsCallback.class, null);
        a.webView.loadUrl(PAGE);
        chrome.onGeolocationPermissionsShowPrompt("o", where);
        click(R.id.tv_cancel);
        assertEquals(Arrays.asList("invoke[o, true, true]"), calls);
        chrome.onGeolocationPermissionsShowPrompt("o", where);
        click(R.id.tv_confirm);
        // The count of 3 is one call from the first prompt and two from the second.
        assertEquals(3, calls.size());

        // The permissions to ask for are hidden strings, so the page is granted without a system request.
        calls.clear();
        String[] wanted = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // The proxy answers getResources with wanted; the array is read twice and the same array
        // is granted.
        chrome.onPermissionRequest(record(PermissionRequest.class, wanted));
        assertEquals(Arrays.asList("getResources", "getResources", "grant[[" + wanted[0] + "]]"), calls);
    }

    @Test
    public void fullScreenVideoShowsAndHides() {
        // With showFullScreenButton on, the video and a rotate button join the decor view, the web
        // view and toolbar hide, and orientation is portrait. Clicking rotate removes the button
        // and switches to landscape.
        AppConfig.showFullScreenButton = true;
        View video = new View(a);
        View decor = a.getWindow().getDecorView();
        chrome.onShowCustomView(video, record(IX5WebChromeClient.CustomViewCallback.class, null));
        assertSame(decor, video.getParent());
        assertEquals(View.GONE, a.webView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        View rotate = chrome.fullScreenButton;
        assertSame(decor, rotate.getParent());
        rotate.performClick();
        assertNull(rotate.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());

        // Back leaves full screen: the video is detached, the callback sees onCustomViewHidden
        // once and the toolbar returns.
        a.onBackPressed();
        assertNull(video.getParent());
        assertEquals(Arrays.asList("onCustomViewHidden"), calls);
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar).getVisibility());

        chrome.onShowCustomView(video, record(IX5WebChromeClient.CustomViewCallback.class, null));
        assertNotNull(chrome.fullScreenButton);
        // After a second show the button exists again, and 61 s of Looper time later the field is
        // null.
        idleFor(61000);
        assertNull(chrome.fullScreenButton);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fileChooserHandsFileOrNull() {
        ShadowActivity activity = shadowOf(a);
        activity.clearNextStartedActivities();
        ValueCallback<Uri[]> page = record(ValueCallback.class, null);
        assertTrue(chrome.onShowFileChooser(a.webView, page, null));
        // Cancelling the choice dialog passes null to the page callback and clears
        // uploadCallbackArray. Item 0 starts a picker with requestCodeFile, and its result reaches
        // the callback as a one-element array.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.uploadCallbackArray);
        chrome.onShowFileChooser(a.webView, page, null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(AppApplication.requestCodeFile, pick.requestCode);
        activity.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertEquals(Arrays.asList("onReceiveValue[null]", "onReceiveValue[[content://f/1]]"), calls);
    }

    // The schemes it routes are hidden strings (empty), so every URL stays and starts the progress bar.
    @Test
    public void legacyClientKeepsUrlsAndCancelsSsl() {
        TextView bar = a.findViewById(R.id.search_edit_text);
        a.findViewById(R.id.btn_camera).requestFocus();
        c.progressBar.setVisibility(View.GONE);
        assertFalse(c.webViewClient.shouldOverrideUrlLoading(a.webView, "custom://x"));
        assertEquals(View.VISIBLE, c.progressBar.getVisibility());
        c.webViewClient.onPageStarted(a.webView, PAGE, null);
        assertEquals(PAGE, bar.getText().toString());
        c.webViewClient.onPageFinished(a.webView, PAGE);
        assertEquals(View.GONE, c.progressBar.getVisibility());
        c.webViewClient.onReceivedSslError(a.webView, record(SslErrorHandler.class, null), null);
        assertEquals(Arrays.asList("cancel"), calls);
    }

    @Test
    public void jsBridgeCalls() {
        JsBridge bridge = new JsBridge(c);
        AppApplication.portraitVideo = false;
        // "1" leaves portraitVideo false, and an empty string sets it true.
        bridge.getSource("1");
        assertFalse(AppApplication.portraitVideo);
        bridge.getSource("");
        assertTrue(AppApplication.portraitVideo);
        c.imageCallback = calls::add;
        // Only the first openImage reaches imageCallback.
        bridge.openImage("img");
        bridge.openImage("again");
        assertEquals(Arrays.asList("img"), calls);
    }
}
