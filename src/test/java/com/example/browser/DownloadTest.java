/*
 * Exercises the browser's download flow against a local HttpServer on a free loopback port. A
 * page-triggered download goes through the WebView's DownloadListener and raises a confirmation
 * AlertDialog. Accepting it hands the URL to the download bar, whose add and pause buttons start,
 * pause and resume the fetch. setUp gives each test a fresh server and activity, and tearDown
 * stops the server. Downloads finish off the main thread, so every check that depends on them goes
 * through await, which sleeps in real time and advances the main Looper until a condition holds.
 */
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The server is shared by setUp, by the Range handler the first test adds, and by tearDown;
     * port 0 lets the OS pick a free port.
     */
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
            // A HEAD request gets the same headers and status with a length of -1, which
            // HttpServer sends as no body, so a probe learns type and status without any content.
            boolean head = ex.getRequestMethod().equals("HEAD");
            // gone.bin carries the zip type with a 404 status, so the second test can show that it
            // gets the same toast as an HTML page.
            ex.sendResponseHeaders(path.startsWith("/gone") ? 404 : 200, head ? -1 : body.length);
            ex.getResponseBody().write(head ? new byte[0] : body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // setup() runs create, start, resume and visible, so the WebView and the download bar
        // views exist before a test touches them.
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 300 times. Each round sleeps 20 ms so the server and downloader threads can
     * progress, then runs 100 ms of Looper time so posted and delayed UI work fires. The worst
     * case is about 6 s of wall clock before the final assertTrue fails.
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Acts as the page: it takes the listener the activity registered on the Android WebView and
     * fires it with empty user agent, disposition and mimetype and a zero length, so only the URL
     * carries information.
     */
    void pageStartsDownload(String url) {
        DownloadListener listener = shadowOf((android.webkit.WebView) activity.webView.getView()).getDownloadListener();
        listener.onDownloadStart(url, "", "", "", 0);
    }

    /**
     * Waits for a dialog whose message equals this URL, not just any dialog, because an earlier
     * prompt can still be the latest one.
     */
    AlertDialog pageDownload(String url) throws InterruptedException {
        pageStartsDownload(url);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals(url));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Drains the main Looper after the click so the handler's posted work runs before checking
     * that the dialog dismissed itself.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageDownloadIsPromptedThenFetchedByTheDownloadBar() throws Exception {
        // Android binds the FileDownloader service the manifest declares; Robolectric needs its binder
        ComponentName name = new ComponentName(activity, SeparateProcessService.class);
        // getServiceInfo throws NameNotFoundException when the manifest does not declare the
        // service, so the test fails here before the binding is faked.
        activity.getPackageManager().getServiceInfo(name, 0);
        // Maps the ComponentName to the binder of a Robolectric-built service, so a bindService
        // for it connects in-process.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(SeparateProcessService.class).onBind(new Intent()));

        AlertDialog prompt = pageDownload(base + "f.bin");
        assertEquals(activity.getString(R.string.download_title), shadowOf(prompt).getTitle());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());

        // The add button disables itself while the fetch runs. The bar hides once all 3000 bytes
        // are in external storage under the URL's last segment.
        activity.downloadAddButton.performClick();
        assertFalse(activity.downloadAddButton.isEnabled());
        await(() -> activity.downloadLayout.getVisibility() == View.GONE);
        File file = new File(Environment.getExternalStorageDirectory(), "f.bin");
        assertEquals(3000, file.length());
        assertEquals("100%", activity.downloadProgressText.getText().toString());
        assertEquals(activity.getString(R.string.download_completed, file.getAbsolutePath()), ShadowToast.getTextOfLatestToast());

        // 暂停 pauses the bar's download and 下载 goes on from where it stopped: slow.bin comes slowly, in Range parts
        byte[] body = new byte[200000];
        // The fixed seed gives the same 200000 bytes on every run, and random content lets
        // assertArrayEquals catch a misaligned resume that zeros would hide.
        new Random(7).nextBytes(body);
        List<String> ranges = new ArrayList<>();
        // This context is more specific than /, so it wins for /slow.bin. It expects a Range
        // header: bytes=0- gives from 0 and to 200000, and bytes=5000-9999 gives to 10000. It
        // sends 2000-byte chunks 20 ms apart, so the full file takes about 2 s and a pause can
        // land mid-transfer.
        server.createContext("/slow.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // substring(6) drops "bytes=". The limit -1 keeps the trailing empty string, so an
            // open end leaves span[1] empty instead of missing.
            String[] span = range.substring(6).split("-", -1);
            int from = Integer.parseInt(span[0]);
            int to = span[1].isEmpty() ? body.length : Integer.parseInt(span[1]) + 1;
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + body.length);
            ex.sendResponseHeaders(206, to - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < to; i += 2000) {
                    out.write(body, i, Math.min(2000, to - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        File slow = new File(Environment.getExternalStorageDirectory(), "slow.bin");
        // Registers 100 total, free and available blocks for the storage directory, so any StatFs
        // query on it returns these counts.
        ShadowStatFs.registerStats(slow.getParentFile(), 100, 100, 100);
        activity.showDownloadBar(base + "slow.bin");
        activity.downloadAddButton.performClick();
        // The percent text only appears once bytes have arrived, so the later resume starts from a
        // non-zero offset.
        await(() -> activity.downloadProgressText.getText().toString().endsWith("%"));
        activity.downloadPauseButton.performClick();
        await(() -> activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        assertNotEquals(body.length, slow.length());

        activity.downloadAddButton.performClick();
        await(() -> activity.downloadLayout.getVisibility() == View.GONE);
        assertArrayEquals(body, Files.readAllBytes(slow.toPath()));
        assertEquals("100%", activity.downloadProgressText.getText().toString());
        assertEquals(activity.getString(R.string.download_completed, slow.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        // At least one request must begin past byte 0, which proves the second click continued the
        // partial file. The list itself is the failure message.
        assertTrue(ranges.toString(), ranges.stream().anyMatch(r -> !r.startsWith("bytes=0-")));

        // a failed download gives the button back
        activity.showDownloadBar(base + "gone.bin");
        // gone.bin reaches the root handler's 404. A failure must re-enable add, leave pause
        // disabled and show download_failed.
        activity.downloadAddButton.performClick();
        await(() -> activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesAndFailuresAreNoDownloadAndPromptCloses() throws Exception {
        // Neither a page nor a 404 .bin raises the prompt; each shows the aedbfhbjedr toast. The
        // reset ensures that await sees only this URL's toast.
        for (String url : new String[]{base + "page", base + "gone.bin"}) {
            ShadowToast.reset();
            pageStartsDownload(url);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.aedbfhbjedr), ShadowToast.getTextOfLatestToast());
        }
        // The path is the button constant, so each prompt's message differs from the last. Both
        // the negative and the neutral button close the prompt without showing the bar.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            press(pageDownload(base + button + ".bin"), button);
            assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        }
    }
}
