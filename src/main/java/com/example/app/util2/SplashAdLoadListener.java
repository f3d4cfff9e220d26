package com.example.app.util2;

import android.view.View;

import com.example.browser.AppConfig;
import com.example.browser.BrowserActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdLoadListener implements TTAdNative.SplashAdListener
{

        final BrowserActivity splashActivity;


        public SplashAdLoadListener(BrowserActivity m) {
            this.splashActivity =m;
        }


        @Override
        public void onError(int i, String s) {


            splashActivity.adLoaded = true;
            splashActivity.jump();
        }

        @Override
        public void onTimeout() {
            splashActivity.adLoaded = true;

            splashActivity.jump();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {

            splashActivity.adLoaded=true;
            splashActivity.handler.removeCallbacksAndMessages(null);
            if (ad == null) {
                return;
            }
            if(!AppConfig.showAds) return;
            //获取SplashView
            View view = ad.getSplashView();
            splashActivity.adContainer.removeAllViews();
            //把SplashView 添加到ViewGroup中
            splashActivity.adContainer.addView(view);
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new SplashInteractionListener(this));

        }

}
