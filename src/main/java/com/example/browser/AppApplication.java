/*
 * Application subclass that sets up process-wide state at startup. It installs MultiDex before
 * anything else. onCreate then loads AppConfig, starts the file downloader and pre-initializes the
 * Umeng SDK when a key is configured. It also stores the singleton, the main thread id, a
 * main-thread Handler and the screen density in static fields. getInstance and getContext throw
 * IllegalStateException if they are called before onCreate has stored the instance.
 */
package com.example.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.example.app.util2.DownloadUtil;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class AppApplication extends Application {

    /**
     * Full-screen video plays in portrait when true; the page sets it. True by default.
     */
    public static boolean portraitVideo = true;


    public static Handler getHandler() {
        return handler;
    }

    private static Handler handler;

    //dpi
    public static float screenDensity;

    public static Context getContext() {
        return AppApplication.getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    private static int mainThreadId;

    private static AppApplication instance;

    public static int requestCodeCamera = 33221;
    public static int requestCodeFile = 33231;

    public static int requestCodeStorage = 332341;


    public static AppApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }

        return instance;
    }

    public static boolean firstLaunch;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //init 配置
        AppConfig.init();

        //启动下载服务
        FileDownloader.init(getApplicationContext());

        //init友盟sdk
        if (!AppConfig.umengAppKey.equals(""))
            UMConfigure.preInit(this, AppConfig.umengAppKey, getString(R.string.abehgdcieep));

        // The instance is assigned only after AppConfig, FileDownloader and Umeng setup, so code
        // run from those calls must not use getInstance or getContext.
        instance = this;
        //获取当前线程id
        mainThreadId = android.os.Process.myTid();
        //获取消息队列
        handler = new Handler();

        // density is the dp-to-pixel scale, for example 2.0 on a 320 dpi screen against the 160
        // dpi baseline.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenDensity = dm.density;

        DownloadUtil.initApp(this);

    }
}
