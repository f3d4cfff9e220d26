/*
 * Holds the keys for browser settings, the image-loading mode as shared mutable static state, and
 * a dp-to-pixel conversion.
 */
package com.example.app.util;

import android.content.Context;

/**
 * 浏览器设置的键和默认值
 */
public class ApkInstaller {
    public static final String noPictureKey = "noPicture";
    public static final String textZoomKey = "textZoom";

    /**
     * 无图模式：0 总是加载图片，1 仅在Wi-Fi下加载，其他不加载
     */
    public static int noPictureMode = 0;

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 10dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
