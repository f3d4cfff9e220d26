package com.example.app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

/**
 * 自定义WEBVIEW，处理基本设置
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView().setClickable(true);
        getView().setOnTouchListener(new PassThroughTouchListener(this));
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口。
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许访问文件
        webSetting.setAllowFileAccess(true);
        //设置自适应屏幕页面方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置缩放
        webSetting.setSupportZoom(false);
        //设置内置的缩放控件，若为false,设置网页不能放大缩小功能。
        webSetting.setBuiltInZoomControls(false);
        //设置缩放按钮隐藏
        webSetting.setDisplayZoomControls(false);
        //设置 WebView 支持使用 HTML "viewport "标签或使用wide viewport模式。
        webSetting.setUseWideViewPort(true);
        // 设置否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
        webSetting.setSupportMultipleWindows(false);
        //设置是否以概览模式加载页面，即按宽度缩小内容以适合屏幕。
        webSetting.setLoadWithOverviewMode(true);
        //长按图片弹出菜单
        getView().setOnLongClickListener(new WebViewLongClickListener((Activity) getContext(), this));

        String UA = "YWLEi2PDusSLTW96aWxsYS81LjAgKExpbnV4OyBBbmRyb2lkIDk7IENPTC1BTDEwIEJ1aWxkL0hVQVdFSUNPTC1BTDEwOyB3dikgQXBwbGVXZWJLaXQvNTM3LjM2IChLSFRNTCwgbGlrZSBHZWNrbykgVmVyc2lvbi80LjAgQ2hyb21lLzY5LjAuMzQ5Ny4xMDAgTW9iaWxlIFNhZmFyaS81MzcuMzZjw7rEi2VlxI0=";
        String userAgent = StringDecoder.decode(UA);
        webSetting.setUserAgentString(userAgent);

        //根据网络状态选择缓存模式
        if (NetworkStatus.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //开启数据库存储
        webSetting.setDatabaseEnabled(true);
        //开启DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //开启Geolocation 定位
        webSetting.setGeolocationEnabled(true);
        //启用或禁用插件。
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);
        //设置 Application Caches 最大容量
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置 Application Caches 缓存目录
        String appCachePath = getContext().getApplicationContext()
                .getDir(StringDecoder.decode(""),
                        Context.MODE_MULTI_PROCESS).getPath();
        webSetting.setAppCachePath(appCachePath);
        //设置数据库路径
        String databasePath = getContext().getDir(StringDecoder.decode(""),
                Context.MODE_MULTI_PROCESS).getPath();
        webSetting.setDatabasePath(databasePath);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        enableX5FullscreenFunc();
        IX5WebViewExtension ix5 = this
                .getX5WebViewExtension();
        if (ix5 != null) {
            // 关闭滚动条渐隐
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * enable full screen support
     */
    private void enableX5FullscreenFunc() {
        if (this.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            String firstKey = StringDecoder.decode("");
            data.putBoolean(firstKey, true);
            String secondKey = StringDecoder.decode("");
            data.putBoolean(secondKey, false);
            String thirdKey = StringDecoder.decode("");
            data.putInt(thirdKey, 1);
            String methodName = StringDecoder.decode("");
            this.getX5WebViewExtension().invokeMiscMethod(methodName, data);
        }
    }
}
