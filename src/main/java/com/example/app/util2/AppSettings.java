/*
 * Keeps the page text zoom as mutable static state starting at 100, and exposes the application
 * context.
 */
package com.example.app.util2;

import android.content.Context;

import com.example.browser.AppApplication;

/**
 * 网页设置的当前值
 */
public class AppSettings {
    public static final int defaultTextZoom = 100;
    public static int textZoom = defaultTextZoom;

    public static Context getContext() {
        return AppApplication.getContext();
    }
}
