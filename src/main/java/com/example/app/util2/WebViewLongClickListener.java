package com.example.app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.example.browser.R;
import com.example.browser.BrowserActivity;
import com.example.browser.AppConfig;

import com.tencent.smtt.sdk.WebView;

class WebViewLongClickListener implements View.OnLongClickListener {

    final   Activity activity;
    final  WebView webView ;

    WebViewLongClickListener(Activity a, WebView v) {
        this.activity=a;
        this.webView =v;
    }

    @Override
    public boolean onLongClick(View v) {

        if(!((BrowserActivity)activity).checkPermission()) return false;
        final WebView.HitTestResult result = webView.getHitTestResult();//long click
        final int type = result.getType();


        if(type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }

        if(type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE  ){

            if(!AppConfig.showImageMenu)
                 return true;

            PermissionHelper.givePermission(activity);
            String[] itemStrArry = {activity.getString(R.string.cdaeaffgeeg)  ,  activity.getString(R.string.jaajedaeebk),
                    activity.getString(R.string.cdachgcfedj),activity.getString(R.string.jiajjfceefb)};
            AlertDialog dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(itemStrArry, 0,new ChoiceClickListener(this,result)).create();
            dialog.setCancelable(true);
            dialog.setTitle(activity.getString(R.string.bgdffefceei));
            dialog.show();


            return true;
        }

        return false;
    }

}
