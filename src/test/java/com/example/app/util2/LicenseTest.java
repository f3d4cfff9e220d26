/*
 * Robolectric tests for the licence helpers and the licence dialog chain that BrowserActivity
 * shows. Each dialog step clicks a button with performClick, then idles the main looper so work
 * queued by the click runs, then reads the newest dialog from
 * ShadowAlertDialog.getLatestAlertDialog(). ConfigStore.configCache is static and shared by every
 * test in the JVM, so it is cleared after each test.
 */
package com.example.app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.browser.AppConfig;
import com.example.browser.BrowserActivity;
import com.example.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import app.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    @After
    public void clearConfigCache() {
        // configCache is a static field, so without this a config written by setConfig in one test
        // would still be present when a later test starts the activity.
        ConfigStore.configCache.clear();
    }

    @Test
    public void hexAndFingerPrintRules() {
        // Fixed sample: hexEncode(30) yields "2b2", and the next line checks that hexDecode turns
        // it back into 30.
        assertEquals("2b2", LicenseHelper.hexEncode(30));
        assertEquals(30, LicenseHelper.hexDecode(LicenseHelper.hexEncode(30)));
        // hexDecode reports bad input as -1 rather than throwing. Both "2b" and "zz" give -1, so
        // callers must test the result for -1.
        assertEquals(-1, LicenseHelper.hexDecode("2b"));
        assertEquals(-1, LicenseHelper.hexDecode("zz"));
        // MD5("abc") = 900150983cd24fb0d6963f7d28e17f72 (RFC 1321)
        assertEquals("900150", LicenseHelper.getFingerPrint("ab", "c"));
    }

    @Test
    public void expiredEndDateAtStartAsksToRegister() {
        // The end date stored here is the epoch (new Date(0) in GMT text), which is in the past,
        // so the activity started on the next line should treat the licence as expired.
        LicenseHelper.setConfig(RuntimeEnvironment.getApplication(), StringDecoder.decode(""), new Date(0).toGMTString());
        // setup() drives create, start and resume, so any dialog shown by the start-up check is
        // already up when it returns.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(expired.isShowing());
        assertEquals(activity.getString(R.string.notice_title), shadowOf(expired).getTitle().toString());

        // The expiry notice's negative button leads to registration. Idling runs whatever the
        // click queued before the newest dialog is read.
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        // assertNotSame shows that a new registration dialog was built, not the notice shown
        // again.
        assertNotSame(expired, register);
        assertTrue(register.isShowing());
        assertEquals(activity.getString(R.string.confirm), register.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void wrongCodeRefusedThenRegisterAgainAndExitAsks() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // showRegister is called directly with AppConfig values as message and title, so this test
        // does not depend on the expiry path above.
        LicenseHelper.showRegister(activity, AppConfig.lastErrorText, AppConfig.fallbackTitle);
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        // The code field is taken to be the last EditText in the dialog's view tree.
        EditText code = lastEditText(register.getWindow().getDecorView());
        code.setText("wrong");
        // Confirming a code that does not match shows a failure dialog titled with
        // register_dialog_title.
        register.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.register_dialog_title), shadowOf(failure).getTitle().toString());
        // The failure dialog's negative button reopens registration as a fresh dialog, not the old
        // one shown again.
        failure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(failure, again);
        assertTrue(again.isShowing());

        // 按注册码规则（指纹）核对：非十六进制的码不可能是指纹
        code.setText("zzzzzz");
        // The listener is driven directly so that the code text can be changed without rebuilding
        // the dialog. It reads the same EditText that again holds.
        new ActivationClickListener(code, false, activity, "k", new EditText(activity)).onClick(again, 0);
        assertEquals(activity.getString(R.string.register_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // 带有效期后缀的码：起始日期是隐藏字符串，new Date("") 抛出异常
        code.setText("zzzzzz0");
        // Unlike the six-character code above, this seven-character one does not produce a failure
        // dialog. The IllegalArgumentException escapes onClick, so the test asserts the throw
        // itself.
        assertThrows(IllegalArgumentException.class,
                () -> new ActivationClickListener(code, false, activity, "k", new EditText(activity)).onClick(again, 0));

        // The registration dialog's negative button asks whether to exit. Its message is
        // exit_message and its positive button is labelled exit.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_message), shadowOf(exit).getMessage().toString());
        assertEquals(activity.getString(R.string.exit), exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Depth-first walk that returns the last EditText in tree order. A later child's match
     * overwrites an earlier one, and a group's own match is kept only if none of its descendants
     * match. Returns null when the tree has none.
     */
    private static EditText lastEditText(View view) {
        EditText found = view instanceof EditText ? (EditText) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText child = lastEditText(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
