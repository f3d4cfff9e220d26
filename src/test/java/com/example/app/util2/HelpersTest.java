/*
 * Robolectric tests for the util2 helpers. They cover ConfigStore persistence beyond its in-memory
 * cache, PrefsUtils ints and ToastUtil from the main thread and a worker. They also check that
 * Logger writes nothing, the status-bar colour and light flag, permission checks and requests,
 * UriPathUtil returning null and SingleThreadRunner using one thread. tearDown empties the static
 * config cache so values from one test do not leak into another.
 */
package com.example.app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ConfigStore.configCache.clear();
    }

    @Test
    public void configStoreKeepsValuesAcrossAStart() {
        ConfigStore.SetConfig(context, "name", "value");
        ConfigStore.SetConfig(context, "count", 5L);
        assertEquals("value", ConfigStore.GetConfig(context, "name"));
        // With the cache emptied, GetConfig returns the default instead of reading storage, until
        // GetAllConfig reloads every stored value.
        ConfigStore.configCache.clear();
        assertEquals("none", ConfigStore.GetConfig(context, "name", "none"));
        ConfigStore.GetAllConfig(context);
        assertEquals("value", ConfigStore.GetConfig(context, "name"));
        // The long comes back with its type, so it equals 5L rather than some other number type.
        assertEquals(5L, ConfigStore.GetConfig(context, "count", 0L));

        // ClearConfig removes the key from both the cache and storage, as the reload below
        // confirms.
        ConfigStore.ClearConfig(context, "name");
        assertEquals("none", ConfigStore.GetConfig(context, "name", "none"));
        ConfigStore.configCache.clear();
        ConfigStore.GetAllConfig(context);
        assertEquals("none", ConfigStore.GetConfig(context, "name", "none"));
        assertEquals(5L, ConfigStore.GetConfig(context, "count", 0L));

        PrefsUtils.putInt(context, "helpersTest", 7);
        assertEquals(7, PrefsUtils.getInt(context, "helpersTest", 0));
    }

    @Test
    public void toastsAndLogger() throws Exception {
        ToastUtil.showToast(context, R.string.no_update);
        assertEquals(context.getString(R.string.no_update), ShadowToast.getTextOfLatestToast());
        // This overload shows a custom view with the text in toast_name, at the given gravity and
        // y offset.
        ToastUtil.showToast(context, Toast.LENGTH_LONG, "hi", Gravity.TOP, 40);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hi", ((TextView) toast.getView().findViewById(R.id.toast_name)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(40, toast.getYOffset());

        // a worker thread with no looper: the toast goes to the main thread and the worker ends
        ToastUtil.cachedToast = null;
        Thread worker = new Thread(() -> ToastUtil.show(context, "from a worker"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        // Runs the main looper's pending work, which is where the posted toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());

        Logger.log("HelpersTest", "m");
        Logger.errorLog("HelpersTest", "m");
        assertTrue(ShadowLog.getLogsForTag("HelpersTest").isEmpty());
    }

    @Test
    public void activityHelpers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, true, Color.RED);
        View decor = activity.getWindow().getDecorView();
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        // Passing true sets the status bar colour and the light flag; passing false clears the
        // flag.
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, Color.RED);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An empty name is skipped, so the one granted permission is enough. An empty array counts
        // as not granted, and any ungranted entry fails the check.
        assertTrue(PermissionUtils.isHasPermisssions(activity, new String[]{"", Manifest.permission.CAMERA}));
        assertFalse(PermissionUtils.isHasPermisssions(activity, new String[0]));
        assertFalse(PermissionUtils.isHasPermisssions(activity,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}));
        PermissionUtils.requestPermisssions(activity, new String[]{Manifest.permission.CAMERA}, 5);
        // A permission already held triggers no system request; a missing one is requested with
        // the given code.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        PermissionUtils.requestPermisssions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);

        // the column and selection the query needs are hidden, so no path is found
        assertNull(UriPathUtil.getRealPathFromUri(activity, Uri.parse("content://media/external/images/media/1")));
        assertNull(UriPathUtil.getRealPathFromUri(activity,
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:1")));

        // Same arguments as the shared runner in ThreadManager.
        SingleThreadRunner runner = new SingleThreadRunner(3, 5, 5L);
        List<String> threads = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        // A null task must be accepted without throwing.
        runner.execute(null);
        for (int i = 0; i < 2; i++) {
            runner.execute(() -> {
                threads.add(Thread.currentThread().getName());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Both tasks report the same thread name, showing the runner executed them on one worker
        // thread.
        assertEquals(threads.get(0), threads.get(1));
    }
}
