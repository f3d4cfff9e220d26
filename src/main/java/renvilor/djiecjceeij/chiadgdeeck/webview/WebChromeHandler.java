package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.browser.R;
import com.example.browser.BrowserActivity;
import com.example.app.util.ApkInstaller;
import com.example.app.util.JsConfirmListener;
import com.example.app.util.JsDialogHost;
import com.example.browser.AppApplication;
import com.example.browser.AppConfig;
import com.example.browser.ExitDialog;
import com.example.app.util2.EventBus;
import com.example.app.util2.PermissionHelper;
import com.example.app.util2.EventMessage;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class WebChromeHandler extends WebChromeClient implements JsDialogHost {

    List<Pair<Integer, Integer>> resolutionPairs = new ArrayList<>();
    final BrowserController controller;
    Button fullScreenButton;
    HintCountDownTimer hintTimer;

    WebChromeHandler(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) controller.context).runOnUiThread(
                new PermissionGrantRunnable(this, permissionRequest));
        }
    }

    final void requestPermissions(String[] resources) {
        String permission = "";
        for (String resource : resources) {
            if (resource.contains(StringDecoder.decode("")) ||
                resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode(
                    "");
            }
            if (resource.contains(StringDecoder.decode(
                "")) ||
                resource.contains(StringDecoder.decode(
                    ""))) {
                permission = StringDecoder.decode(
                    "");
            }
        }
        if (!"".equals(permission)) {
            PermissionHelper.requestPermissions(controller.context,
                new PermissionResultCallback(this),
                permission);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        try {
            new ExitDialog(controller.context).setTitleEx(controller.context.getString(R.string.bcdcebjiegp))
                .setMessageEx(message)
                .setPositiveButton(controller.context.getString(R.string.afccafaaead),
                    new JsConfirmListener(this, result))
                .setNegativeButton(controller.context.getString(R.string.jiajjfceefb),
                    new JsCancelListener2(this, result))
                .show();
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissionsCallback callback) {
        try {
            new ExitDialog(controller.context).setTitleEx(
                    controller.context.getString(R.string.bcdcebjiegp))
                .setMessageEx(StringDecoder.decode(
                    "") + new URL(
                    controller.webView.getUrl()).getHost() + StringDecoder.decode(
                    ""))
                .setPositiveButton(
                    StringDecoder.decode(""),
                    new GeolocationAllowListener(this, callback, origin))
                .setNegativeButton(StringDecoder.decode(""),
                    new EmptyClickListener(this)).show();
        } catch (Exception ignored) {
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        new ExitDialog(controller.context).setTitleEx(controller.context.getString(R.string.acaidfeaeeq))
            .setMessageEx(message)
            .setTitleIcon(R.drawable.jccfjafdeai)
            .setPositiveButton(controller.context.getString(R.string.afccafaaead),
                new JsConfirmListener(this, result))
            .setNegativeButton(controller.context.getString(R.string.jiajjfceefb),
                new JsCancelListener2(this, result))
            .show();
        return true;
    }

    @Override
    public void onShowCustomView(View view,
                                 final IX5WebChromeClient.CustomViewCallback callback) {
        EventBus.sendEvent(new EventMessage<>(AppApplication.requestCodeStorage));
        showVideoFullScreen(view, callback);
        super.onShowCustomView(view, callback);
    }

    private void showVideoFullScreen(View view,
                                     final IX5WebChromeClient.CustomViewCallback callback) {
        AppApplication.firstLaunch = true;
        ((Activity) controller.context).setRequestedOrientation(
            AppApplication.portraitVideo ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (controller.context instanceof BrowserActivity) {
            ((BrowserActivity) controller.context).showFullScreen(true);
        }
        if (AppConfig.isDebugMode) {
            callback.onCustomViewHidden();
        } else {
            controller.webView.setVisibility(View.GONE);
            if (controller.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            controller.customView = view;
            ((ViewGroup) ((Activity) controller.context).getWindow()
                .getDecorView()).addView(controller.customView, layoutParams);
            controller.customViewCallback = callback;
        }
        if (AppConfig.showFullScreenButton) {
            fullScreenButton = new Button(controller.context);
            ViewGroup.MarginLayoutParams marginlp =
                new ViewGroup.MarginLayoutParams(
                    ApkInstaller.dp2px(controller.context, 105),
                    ApkInstaller.dp2px(controller.context, 35));
            marginlp.setMargins(0, ApkInstaller.dp2px(controller.context, 35), 0, 0);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(marginlp);
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fullScreenButton.setText(StringDecoder.decode(""));
            fullScreenButton.setLayoutParams(rll);
            ((ViewGroup) ((Activity) controller.context).getWindow()
                .getDecorView()).addView(fullScreenButton);
            fullScreenButton.setOnClickListener(new CustomViewCloseListener(this));
            fullScreenButton.setText(controller.context.getResources()
                .getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                ? StringDecoder.decode(
                "")
                : StringDecoder.decode(
                    ""));
            fullScreenButton.setVisibility(View.VISIBLE);
            fullScreenButton.bringToFront();
            if (hintTimer != null) {
                hintTimer.cancel();
            }
            hintTimer = new HintCountDownTimer(this, 60000, 1000);
            hintTimer.start();
        }
    }

    @Override
    public void onHideCustomView() {
        if (!AppConfig.isDebugMode) {
            if (controller.customView == null) {
                return;
            }
            ((Activity) controller.context).setRequestedOrientation(AppConfig.portraitAfterVideo
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            controller.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) controller.context).getWindow()
                .getDecorView()).removeView(controller.customView);
            controller.customView = null;
            controller.customViewCallback.onCustomViewHidden();
            controller.webView.setVisibility(View.VISIBLE);
            if (controller.context instanceof BrowserActivity) {
                ((BrowserActivity) controller.context).showFullScreen(false);
            }
        }
        if (fullScreenButton != null) {
            ((ViewGroup) ((Activity) controller.context).getWindow()
                .getDecorView()).removeView(fullScreenButton);
            fullScreenButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (controller.progress >= 95 && newProgress >= 40) {
            controller.anim(controller.progress, 100, 100);
        }
        if (newProgress >= 40) {
            if (controller.progressBar.getVisibility() == View.VISIBLE) {
                controller.progressBar.setVisibility(View.GONE);
            }
        }
        if (newProgress >= 60 && controller.webView.getVisibility() != View.VISIBLE) {
            controller.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((BrowserActivity) controller.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) controller.context).openImageChooserActivity();

    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ((BrowserActivity) controller.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) controller.context).openImageChooserActivity();

    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        ((BrowserActivity) controller.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) controller.context).openImageChooserActivity();

    }


    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ((BrowserActivity) controller.context).uploadCallbackArray = filePathCallback;
        ((BrowserActivity) controller.context).openImageChooserActivity();
        return true;
    }


    @Override
    public View getVideoLoadingProgressView() {
        if (controller.customViewContainer == null) {
            LayoutInflater inflater = LayoutInflater.from(controller.context);
            controller.customViewContainer = inflater.inflate(R.layout.bdgfbbagebf, null);
        }
        return controller.customViewContainer;
    }


    @Override
    public void onReceivedTitle(WebView webView, String url) {
        super.onReceivedTitle(webView, url);
        controller.addHistory(webView, url);
        controller.currentUrl = url;
        if (controller.titleListener != null) {
            controller.titleListener.onReceivedTitle(controller.currentUrl);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture,
                                  Message message) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }


}
