package com.example.app.util2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** 模板广告加载回调: keeps the first ad in the manager and renders it; no ad leaves it as it is. */
class AdLoadCallback implements TTAdNative.NativeExpressAdListener {
    final AdManager manager;
    final Context context;

    AdLoadCallback(AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Load errors are ignored, and expressAd keeps whatever value it had before.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is kept and rendered; any further ads in the list are dropped.
        manager.expressAd = ads.get(0);
        manager.expressAd.render();
    }
}
