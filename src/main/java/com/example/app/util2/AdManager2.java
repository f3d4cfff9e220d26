package com.example.app.util2;

import android.app.Activity;
import android.content.Context;

import com.example.browser.R;
import com.example.browser.AppApplication;
import com.example.browser.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.codec.StringDecoder;

import java.util.Hashtable;

public class AdManager2  {

    private static boolean first=false;
    private static int  popADCount =0;

    private static Hashtable<String, String> nativeStyles = new Hashtable<>();

    static TTNativeExpressAd interactionAd;




    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {

           throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {

        doInit(context);
    }

    //正式初始化
    private  static void doInit(Context context){
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), null);
            sInit = true;
        }
    }
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppConfig.adAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.abehgdcieep))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
    }


    public static void showFullAd(Activity activity) {
        if(!AppConfig.showAds) return;
        //step1:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = get().createAdNative(activity);
        //step2:设置请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.fullAdCodeId)
                .setSupportDeepLink(true)
                //期望模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        //step3:调用接口加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoListener( activity));

    }

    static void showRepeatAd() {
        if(Integer.parseInt(AppConfig.retryCount)>0) {
            EventBus.sendEvent(new EventMessage<>(AppApplication.requestCodeFile));
        }

    }

    public static void addRandomAd(Activity activity) {
        if(!AppConfig.showAds) return;

        if(!first){
            first=true;
            return;
        }else{
            popADCount++;

            if(popADCount % 7 ==0){
                addPopupAd(activity);
            }else if(popADCount % 4==0){
                showFullAd(activity);
            }else{
                return;
            }
        }

    }

    public static void addRandomAd(boolean showFullOnly,Activity activity) {
        if(!AppConfig.showAds) return;

        int r = showFullOnly ? 1 : (int)((Math.random()*10000+1))%2;
        if(r == 0)
        {
            //弹窗广告
                addPopupAd(activity);

        }else if(r == 1)
        {
            showFullAd(activity);
        }
    }

    public static void addPopupAd(final Activity toActivity) {
        if(!AppConfig.showAds) return;

            //widthDp和heightDp为广告的宽高,单位是dp.
            int widthDp = DownloadUtil.screenWidth;
            int heightDp = DownloadUtil.screenWidth;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppConfig.popupAdCodeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp * 2 / 3, heightDp) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(2, 3)
                    .build();

            TTAdNative ad = get().createAdNative(toActivity);
            ad.loadInteractionExpressAd(

                    adSlot,
                    new InteractionAdListener(toActivity));
    }

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }


}
