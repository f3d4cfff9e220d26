/*
 * Checks, under Robolectric, that the page bridge's down call takes Base64 data plus an extension
 * and saves the decoded bytes as one file in the app's downloads folder, then toasts that file's
 * path.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.example.browser.BrowserActivity;
import com.example.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;

import app.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeDownTest {

    @Test
    public void pageDataIsWrittenToAFile() throws Exception {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((android.webkit.WebView) activity.webView.getView())
                .getJavascriptInterface(StringDecoder.decode(""));
        // sent off the UI thread as a page's script does
        byte[] data = new byte[3000];
        // 3000 random bytes, a multiple of three, encode to exactly 4000 Base64 characters with no
        // padding.
        new Random().nextBytes(data);
        Thread page = new Thread(() -> bridge.down(Base64.getEncoder().encodeToString(data), "bin"));
        page.start();
        // Join waits until down has returned on the worker thread.
        page.join();
        // Runs tasks queued on the main looper so the checks below see their results.
        shadowOf(Looper.getMainLooper()).idle();

        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // A second write or a leftover file fails here.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".bin"));
        assertArrayEquals(data, Files.readAllBytes(files[0].toPath()));
        // The toast must be file_saved formatted with the saved file's absolute path.
        assertEquals(activity.getString(R.string.file_saved, files[0].getAbsolutePath()), ShadowToast.getTextOfLatestToast());
    }
}
