/*
 * Static helpers for app start-up and for handing work to the browser screen. screenWidth stays 0
 * until initApp has run with the Application. startDownload acts only when the context is a
 * BrowserActivity. openUrl reaches the browser indirectly, through EventBus, using the camera
 * request code.
 */
package com.example.app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.example.browser.AppApplication;
import com.example.browser.AppConfig;
import com.example.browser.BrowserActivity;

import com.tencent.smtt.sdk.QbSdk;

public class DownloadUtil {
    public static int screenWidth;

    /**
     * 应用启动时调用：载入配置缓存，记下屏幕宽度，初始化 X5 内核
     */
    public static void initApp(Application app) {
        // Loads the configuration cache before anything else here reads it, including
        // AppConfig.showAds below.
        ConfigStore.GetAllConfig(app);
        screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        QbSdk.initX5Environment(app, new WebViewInitCallback());
        // The ad SDK is initialised only when ads are switched on in AppConfig.
        if (AppConfig.showAds) {
            AdManager2.init(app);
        }
    }

    public static void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * 在浏览器的下载条中准备下载
     */
    public static void startDownload(Context context, String url) {
        // Any other context is ignored silently, so no download bar appears.
        if (context instanceof BrowserActivity) {
            ((BrowserActivity) context).showDownloadBar(url);
        }
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    /**
     * 把扫描到的网址交给浏览器打开
     */
    public static void openUrl(Context context, String url) {
        // BrowserActivity.CallBack checks for this request code before loading the data as a URL.
        EventMessage<String> message = new EventMessage<>(AppApplication.requestCodeCamera);
        message.setData(url);
        EventBus.sendEvent(message);
    }
}
