package com.example.app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.browser.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap();
    TTNativeExpressAd expressAd;
    Context context;
    HashMap<String, Boolean> refreshing = new HashMap();
    private TTAdNative adNative;

    private static AdManager instance = null;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                instance = new AdManager();
            }
        }
        return instance;
    }

    private void setRefreshing(String id, boolean isRefreshing) {
        refreshing.put(id, isRefreshing);
    }

    public void bind(String id, Activity activity, TTNativeExpressAd ad, ViewGroup root, View btnReWeitu, View dislike) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnReWeitu);

        List<View> creativeViews = new ArrayList<>();
        if (dislike != null) creativeViews.add(dislike);
        else creativeViews.add(btnReWeitu);

        bind(id, activity, ad, root, clickViews, creativeViews, new AdInteractionHandler(this));
    }

    public void bind(String id, Activity activity, TTNativeExpressAd ad, ViewGroup root, List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener listener) {

    }

    public TTNativeExpressAd getAd(Context context, String id) {
        if (AppConfig.showAds) {
            if (adNative == null) {
                adNative = AdManager2.get().createAdNative(context);
            }
            setRefreshing(id, true);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(id)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(400, 320) //期望模板广告view的size,单位dp。
                    .setImageAcceptedSize(400, 320)
                    .setAdCount(3) //请求广告数量
                    .build();
            adNative.loadNativeExpressAd(adSlot, new AdLoadCallback(this, context));
            return expressAd;
        }
        return null;
    }
}
