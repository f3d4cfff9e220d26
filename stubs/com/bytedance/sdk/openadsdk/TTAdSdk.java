/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 * Plain stand-in written from the app's callers only: every load answers "no ad" through the
 * listener's onError call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager manager = new NoAdNative();

    private TTAdSdk() {
    }

    /** 初始化回调; the app passes null and the stand-in never calls it. */
    public interface InitCallback {
    }

    /**
     * Empty here; the real SDK initialises.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
