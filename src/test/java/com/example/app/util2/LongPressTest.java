/*
 * Robolectric tests for the web view's long-press menu. Each test sets a hit-test result on the
 * shadow web view and calls its long-click listener directly. An image press with storage
 * permission opens a four-item menu: save, copy URL, open, cancel. Saving is checked against a
 * local JDK HttpServer, and the save result is waited for with await, which polls while advancing
 * the main looper. Without the permission, or when the press is not on an image, no menu appears.
 */
package com.example.app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.browser.BrowserActivity;
import com.example.browser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LongPressTest {
    BrowserActivity activity;
    WebView view;

    /**
     * Grants write access to external storage. The second test shows that an image menu is offered
     * only while this permission is held.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void start() {
        // The platform WebView comes from activity.webView.getView(). Shadows are taken of this
        // view, and its long-click listener is the one the activity installed.
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        view = (WebView) activity.webView.getView();
    }

    // the system web view hands a long press to its listener (Robolectric's has no engine to)
    boolean longPress(int type, String url) {
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        // Returns the listener's result, true when the press was consumed. The tests use it to
        // tell whether a menu was offered.
        return shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    AlertDialog pressImage(String url) {
        assertTrue(longPress(WebView.HitTestResult.IMAGE_TYPE, url));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Polls at most 200 times. Each round sleeps 20 ms of real time for other threads and advances
     * the paused main looper by 50 ms. It gives up after about 4 s of sleeping without failing, so
     * callers assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void imageMenuSavesCopiesOpensAndCancels() throws Exception {
        // Port 0 lets the system choose a free port. The handler serves 300,000 zero bytes for
        // /pic.png and a 404 with no body (length -1) for any other path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/pic.png");
            ex.sendResponseHeaders(found ? 200 : 404, found ? 300_000 : -1);
            ex.getResponseBody().write(new byte[found ? 300_000 : 0]);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        grant();
        start();

        AlertDialog menu = pressImage(base + "pic.png");
        // The menu title is the string resource bgdffefceei, and the menu has exactly four items.
        assertEquals(activity.getString(R.string.bgdffefceei), shadowOf(menu).getTitle());
        assertEquals(4, shadowOf(menu).getItems().length);
        // Item 0 saves. await waits until some dialog other than the menu is newest, and then the
        // file in the app's external pictures directory must hold all 300,000 bytes.
        shadowOf(menu).clickOnItem(0);
        await(() -> ShadowDialog.getLatestDialog() != menu);
        Dialog saved = ShadowDialog.getLatestDialog();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.png");
        assertEquals(300_000, file.length());
        // The saved notice cannot be dismissed by cancelling, and its message names the saved
        // file.
        assertTrue(saved.isShowing() && !shadowOf(saved).isCancelable());
        assertEquals(activity.getString(R.string.saved_file_message, file),
                ((TextView) saved.findViewById(android.R.id.message)).getText().toString());

        // For a path the server answers with 404, the save ends in a save_failed toast.
        shadowOf(pressImage(base + "gone.png")).clickOnItem(0);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // Items 1 to 3 are checked without the network, so the server can stop here.
        server.stop(0);

        shadowOf(pressImage(base + "a.png")).clickOnItem(1);
        // Item 1 puts the image URL on the clipboard as the first item of the primary clip.
        assertEquals(base + "a.png", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        shadowOf(pressImage(base + "b.png")).clickOnItem(2);
        // Item 2 loads the image URL in the web view.
        assertEquals(base + "b.png", shadowOf(view).getLastLoadedUrl());
        // Item 3 only closes the menu: the last loaded URL is still the b.png one from item 2.
        shadowOf(pressImage(base + "c.png")).clickOnItem(3);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(base + "b.png", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void noMenuWithoutStoragePermissionOrOffAnImage() {
        start();
        // Without storage permission an image press is not consumed, and a dialog with
        // storage_permission_message appears instead of the menu.
        assertFalse(longPress(WebView.HitTestResult.IMAGE_TYPE, "x.png"));
        assertEquals(activity.getString(R.string.storage_permission_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        grant();
        // With permission granted, presses on unknown content or on a link are not consumed and
        // open no dialog: the newest dialog is still the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(longPress(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
