/*
 * Covers what a launch shows: the application class, a welcome layout with a countdown of 1 to 3
 * that ticks with main-Looper time, an attached WebView and no dialog. The welcome stays up after
 * the countdown while the agreement layer is unanswered. The second test stores a config entry
 * before starting and drives SplashAdLoadListener by hand. clearConfigCache empties the static
 * cache after each test so that entry does not reach the next one.
 */
package com.example.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.app.util2.ConfigStore;
import com.example.app.util2.SplashAdLoadListener;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void clearConfigCache() {
        ConfigStore.configCache.clear();
    }

    @Test
    public void startShowsWelcomeCountdownAndWebView() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        assertTrue(activity.countDownText.isShown());
        // The test reads the starting value instead of fixing it, so any start from 1 to 3 passes.
        int seconds = Integer.parseInt(activity.countDownText.getText().toString());
        assertTrue(seconds > 0 && seconds <= 3);
        assertTrue(activity.webView.getView().isAttachedToWindow());
        // 安装后首次启动：隐藏的注册信息都为空，不弹注册框
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of Looper time lowers it by exactly one, e.g. 3 to 2.
        assertEquals(seconds - 1 + "", activity.countDownText.getText().toString());
        // 倒计时结束时协议层还在，欢迎页等用户同意
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());

        // 应用启动时已初始化 X5 内核（经 WebViewInitCallback）
        assertTrue(QbSdk.getIsInitX5Environment());
    }

    @Test
    public void splashAdListenerGoesOnWhenNoAd() {
        // The entry is written before buildActivity, so the new activity can find it when it reads
        // its config.
        ConfigStore.SetConfig(RuntimeEnvironment.getApplication(),
                StringDecoder.decode("w7plxJNjw7rEi2hhc0FncmVlZExhd2PDusSLw7zHmsSV"),
                StringDecoder.decode("ZmbEgWPDusSLdHJ1ZWPDusSLw7nHmsSD"));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        SplashAdLoadListener listener = new SplashAdLoadListener(activity);

        // A null ad still sets adLoaded and leaves the welcome up. onError then removes the
        // welcome with the agreement layer not shown and the WebView visible.
        listener.onSplashAdLoad(null);
        assertTrue(activity.adLoaded);
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());

        listener.onError(0, "");
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        assertFalse(activity.lawLayer.isShown());
        assertTrue(activity.webView.getView().isShown());
    }
}
