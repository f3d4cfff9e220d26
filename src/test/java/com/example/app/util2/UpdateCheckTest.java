/*
 * Robolectric tests for the update check started by DownloadUtils.show. A local JDK HttpServer
 * serves whatever text the test put in body, and check polls the main looper until the expected
 * dialog or toast appears. A body with version 2 leads to the update dialog, with its second line
 * as the message. Version 1 on a manual check only shows the no_update toast.
 */
package com.example.app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.example.browser.BrowserActivity;
import com.example.browser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    HttpServer server;
    /**
     * volatile because the server's handler reads it on the server's own thread while each test
     * writes it on the test thread.
     */
    volatile String body;
    String url;
    BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and url is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void check(boolean isManual, BooleanSupplier done) throws Exception {
        // Polls at most 100 times, sleeping 50 ms of real time for the fetch and then idling the
        // main looper: about 5 s in all. The final assert fails if done never became true.
        DownloadUtils.show(activity, url, isManual);
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The first character is always cut off (the prefix checked is hidden); the version line is trimmed.
    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        body = " 2\nnew things\nopen";
        String title = activity.getString(R.string.update_title);
        check(false, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Reaching the update dialog also requests a permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("new things", shadowOf(dialog).getMessage().toString());
        // Pressing the positive button closes the update dialog without finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noNewerVersionToastsOnlyWhenAsked() throws Exception {
        body = " 1\nold\nopen";
        String noUpdate = activity.getString(R.string.no_update);
        // With isManual true and version 1 in the body, the check ends in the no_update toast.
        check(true, () -> noUpdate.equals(ShadowToast.getTextOfLatestToast()));
        // Once the server is stopped, getStringContent returns an empty string rather than
        // throwing.
        server.stop(0);
        assertEquals("", DownloadUtils.getStringContent(url));
    }
}
