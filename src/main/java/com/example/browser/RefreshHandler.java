package com.example.browser;

import android.view.View;

import app.codec.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    final BrowserActivity activity;
    final PtrClassicFrameLayout pullLayout;

    RefreshHandler(BrowserActivity activity, PtrClassicFrameLayout pullLayout) {
        this.activity = activity;
        this.pullLayout = pullLayout;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame)
    {
        if (activity.webView != null) {
            String currentUrl = activity.webView.getUrl();
            if (currentUrl == null || currentUrl.endsWith(StringDecoder.decode("")))
            {
                activity.webView.loadUrl(activity.homeUrl);
            } else {
                activity.webView.reload();
            }
        }

        frame.postDelayed(new RefreshCompleteTask(this), 1000L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // 只有当WebView滚动到顶部时才允许下拉刷新
        return !content.canScrollVertically(-1);
    }
}
