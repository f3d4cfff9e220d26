package com.example.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;

import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    HttpServer server;
    String base;
    BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // *.bin: a 3000-byte file; /gone*: 404; else a page
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = path.endsWith(".bin") ? new byte[3000] : "<p>".getBytes();
            ex.getResponseHeaders().add("Content-Type", path.endsWith(".bin") ? "application/zip" : "text/html");
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(path.startsWith("/gone") ? 404 : 200, head ? -1 : body.length);
            ex.getResponseBody().write(head ? new byte[0] : body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    void pageStartsDownload(String url) {
        DownloadListener listener = shadowOf((android.webkit.WebView) activity.webView.getView()).getDownloadListener();
        listener.onDownloadStart(url, "", "", "", 0);
    }

    AlertDialog pageDownload(String url) throws InterruptedException {
        pageStartsDownload(url);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals(url));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageDownloadIsPromptedThenFetchedByTheDownloadBar() throws Exception {
        // Android binds the FileDownloader service the manifest declares; Robolectric needs its binder
        ComponentName name = new ComponentName(activity, SeparateProcessService.class);
        activity.getPackageManager().getServiceInfo(name, 0);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(SeparateProcessService.class).onBind(new Intent()));

        AlertDialog prompt = pageDownload(base + "f.bin");
        assertEquals(activity.getString(R.string.download_title), shadowOf(prompt).getTitle());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());

        activity.downloadAddButton.performClick();
        assertFalse(activity.downloadAddButton.isEnabled());
        await(() -> activity.downloadLayout.getVisibility() == View.GONE);
        File file = new File(Environment.getExternalStorageDirectory(), "f.bin");
        assertEquals(3000, file.length());
        assertEquals("100%", activity.downloadProgressText.getText().toString());
        assertEquals(activity.getString(R.string.download_completed, file.getAbsolutePath()), ShadowToast.getTextOfLatestToast());

        // a failed download gives the button back
        activity.showDownloadBar(base + "gone.bin");
        activity.downloadAddButton.performClick();
        await(() -> activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesAndFailuresAreNoDownloadAndPromptCloses() throws Exception {
        for (String url : new String[]{base + "page", base + "gone.bin"}) {
            ShadowToast.reset();
            pageStartsDownload(url);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.aedbfhbjedr), ShadowToast.getTextOfLatestToast());
        }
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            press(pageDownload(base + button + ".bin"), button);
            assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        }
    }
}
