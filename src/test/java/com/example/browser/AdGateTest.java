/*
 * Robolectric tests for the ad gating in AdManager2 and for BrowserActivity's welcome and exit
 * flow with ads switched on. AdManager2 keeps its state in static fields, so reset runs before and
 * after every test. It reinitialises AppConfig, clears the config cache and uses reflection to set
 * the named int field to 0 and the booleans to false. In this setup a call that reaches an ad
 * request throws RuntimeException. The counter test records which calls throw to see which ones
 * got that far.
 */
package com.example.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.example.app.util2.AdManager;
import com.example.app.util2.AdManager2;
import com.example.app.util2.ConfigStore;
import com.example.app.util2.DownloadUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Before
    @After
    public void reset() throws Exception {
        AppConfig.init();
        ConfigStore.configCache.clear();
        // The three fields are private statics. Each is reset by its type: an int field gets 0 and
        // any other type gets false.
        for (String name : new String[]{"sInit", "first", "popADCount"}) {
            Field field = AdManager2.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : (Object) false);
        }
    }

    @Test
    public void adsOnTheAppGoesOnWithoutAnAd() {
        AppConfig.showAds = true;
        DownloadUtil.initApp(RuntimeEnvironment.getApplication());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // adLoaded is already true at start-up. Agreeing then shows a countdown in adInfoText.
        assertTrue(activity.adLoaded);
        activity.findViewById(R.id.btn_agree).performClick();
        assertEquals(View.VISIBLE, activity.adInfoText.getVisibility());
        // Two seconds after agreeing, the countdown text starts with "00:1". A further 15 s are
        // then run before the exit checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.adInfoText.getText().toString().startsWith("00:1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        // With ads on, exit opens an AdDialog whose rl_content area is hidden. tv_cancel only
        // dismisses it; a second exit followed by tv_confirm finishes the activity.
        activity.findViewById(R.id.btn_exit).performClick();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_content).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());

        // agreed before: the splash ad's error leads straight to the browser
        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // The second activity starts with the welcome layout gone, so the earlier agreement
        // outlives the first activity instance.
        assertEquals(View.GONE, again.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, again.adInfoText.getVisibility());
    }

    @Test
    public void gateInitAndCounter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2.showFullAd(activity);
        AdManager2.addPopupAd(activity);
        AdManager2.addRandomAd(true, activity);
        AdManager2.addRandomAd(activity);
        assertNull(AdManager.getInstance().getAd(activity, AppConfig.nativeAdCodeId));

        AppConfig.showAds = true;
        // With ads on but init not called, get throws.
        assertThrows(RuntimeException.class, AdManager2::get);
        // the first call is skipped; then every 7th count asks a popup ad, every other 4th a full one
        List<Integer> reached = new ArrayList<>();
        // Over eight counted calls only calls 5 and 8 throw. Calls 1 to 4, 6 and 7 return without
        // reaching an ad request.
        for (int call = 1; call <= 8; call++) {
            try {
                AdManager2.addRandomAd(activity);
            } catch (RuntimeException e) {
                reached.add(call);
            }
        }
        assertEquals(Arrays.asList(5, 8), reached);

        // After init, these calls run without throwing, and there is still no native ad for
        // nativeAdCodeId.
        AdManager2.init(activity);
        AdManager2.showFullAd(activity);
        AdManager2.addPopupAd(activity);
        AdManager2.addRandomAd(true, activity);
        assertNull(AdManager.getInstance().getAd(activity, AppConfig.nativeAdCodeId));
    }
}
