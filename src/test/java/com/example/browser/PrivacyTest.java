/*
 * Checks the agreement layer shown at start. Its two page buttons open the legacy WebView in a
 * frame. Agreeing hides the layer and the welcome screen and requests storage permissions. After
 * the config cache is reloaded from storage, a second activity starts without the layer and with a
 * welcome screen that times out. The skip button's result depends on AppConfig.isCacheEnabled.
 * Tests share the static ConfigStore cache and AppConfig, so reset clears and reinitialises both
 * after each one.
 */
package com.example.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.example.app.util2.ConfigStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @After
    public void reset() {
        ConfigStore.configCache.clear();
        // Runs after every test, because skipFollowsCacheRule assigns the static
        // AppConfig.isCacheEnabled.
        AppConfig.init();
    }

    @Test
    public void pagesCloseAgreeAndSecondStart() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.lawLayer.getVisibility());

        // Each page button shows websiteFrame and loads a fixed decoded URL into webViewLegacy.
        // Close hides the frame again, so the second button starts from a hidden frame.
        activity.findViewById(R.id.btn_first_page).performClick();
        assertEquals(View.VISIBLE, activity.websiteFrame.getVisibility());
        assertEquals(StringDecoder.decode("w7lmxIVjw7rEi2ZpbGU6Ly8vYW5kcm9pZF9hc3NldC9yZXBsYWNlZmxhZ19wcml2YXRlLmh0bWPDusSLxavFq8SH"),
                activity.webViewLegacy.getUrl());
        activity.findViewById(R.id.btn_close_website).performClick();
        assertEquals(View.GONE, activity.websiteFrame.getVisibility());
        activity.findViewById(R.id.btn_second_page).performClick();
        assertEquals(View.VISIBLE, activity.websiteFrame.getVisibility());
        assertEquals(StringDecoder.decode("7p+Ix5jEk2PDusSLZmlsZTovLy9hbmRyb2lkX2Fzc2V0L3JlcGxhY2VmbGFnX2xhd3MuaHRtY8O6xItm7p+IxJU="),
                activity.webViewLegacy.getUrl());
        activity.findViewById(R.id.btn_close_website).performClick();

        activity.findViewById(R.id.btn_agree).performClick();
        assertEquals(View.GONE, activity.lawLayer.getVisibility());
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        // Agreeing requests exactly storagePermissions, in that order.
        assertArrayEquals(BrowserActivity.storagePermissions,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Request code 2 with both permissions denied stands for the user refusing; the toast must
        // equal the decoded text.
        activity.onRequestPermissionsResult(2, BrowserActivity.storagePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(StringDecoder.decode(""), ShadowToast.getTextOfLatestToast());

        // 再次启动：进程重新从存储载入配置缓存
        ConfigStore.configCache.clear();
        // GetAllConfig refills the emptied cache from storage as a new process would, so the
        // second start only skips the layer if the agreement was persisted.
        ConfigStore.GetAllConfig(RuntimeEnvironment.getApplication());
        BrowserActivity second = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(View.GONE, second.lawLayer.getVisibility());
        assertEquals(View.VISIBLE, second.welcomeLayout.getVisibility());
        // Four seconds of Looper time let the welcome countdown run out, after which the welcome
        // layout is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, second.welcomeLayout.getVisibility());
    }

    @Test
    public void skipFollowsCacheRule() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // With caching off, skip hides both layers. After isCacheEnabled is set, a new activity's
        // skip leaves both visible.
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(View.GONE, activity.lawLayer.getVisibility());
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());

        AppConfig.isCacheEnabled = true;
        BrowserActivity cached = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        cached.findViewById(R.id.btn_skip).performClick();
        assertEquals(View.VISIBLE, cached.lawLayer.getVisibility());
        assertEquals(View.VISIBLE, cached.welcomeLayout.getVisibility());
    }
}
