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
    final BrowserController browserWebView;
    Button fullScreenButton;
    HintCountDownTimer hintTimer;

    WebChromeHandler(BrowserController browserWebView) {
        this.browserWebView = browserWebView;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) browserWebView.context).runOnUiThread(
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
            PermissionHelper.requestPermissions(browserWebView.context,
                new PermissionResultCallback(this),
                permission);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        try {
            new ExitDialog(browserWebView.context).setTitleEx(browserWebView.context.getString(R.string.bcdcebjiegp))
                .setMessageEx(message)
                .setPositiveButton(browserWebView.context.getString(R.string.afccafaaead),
                    new JsConfirmListener(this, result))
                .setNegativeButton(browserWebView.context.getString(R.string.jiajjfceefb),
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
            new ExitDialog(browserWebView.context).setTitleEx(
                    browserWebView.context.getString(R.string.bcdcebjiegp))
                .setMessageEx(StringDecoder.decode(
                    "") + new URL(
                    browserWebView.webView.getUrl()).getHost() + StringDecoder.decode(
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
        new ExitDialog(browserWebView.context).setTitleEx(browserWebView.context.getString(R.string.acaidfeaeeq))
            .setMessageEx(message)
            .setTitleIcon(R.drawable.jccfjafdeai)
            .setPositiveButton(browserWebView.context.getString(R.string.afccafaaead),
                new JsConfirmListener(this, result))
            .setNegativeButton(browserWebView.context.getString(R.string.jiajjfceefb),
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
        ((Activity) browserWebView.context).setRequestedOrientation(
            AppApplication.adEnabled ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (browserWebView.context instanceof BrowserActivity) {
            ((BrowserActivity) browserWebView.context).showFullScreen(true);
        }
        if (AppConfig.isDebugMode) {
            callback.onCustomViewHidden();
        } else {
            browserWebView.webView.setVisibility(View.GONE);
            if (browserWebView.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            browserWebView.customView = view;
            ((ViewGroup) ((Activity) browserWebView.context).getWindow()
                .getDecorView()).addView(browserWebView.customView, layoutParams);
            browserWebView.customViewCallback = callback;
        }
        if (AppConfig.hasUnreadMessage) {
            fullScreenButton = new Button(browserWebView.context);
            ViewGroup.MarginLayoutParams marginlp =
                new ViewGroup.MarginLayoutParams(
                    ApkInstaller.dp2px(browserWebView.context, 105),
                    ApkInstaller.dp2px(browserWebView.context, 35));
            marginlp.setMargins(0, ApkInstaller.dp2px(browserWebView.context, 35), 0, 0);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(marginlp);
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fullScreenButton.setText(StringDecoder.decode(""));
            fullScreenButton.setLayoutParams(rll);
            ((ViewGroup) ((Activity) browserWebView.context).getWindow()
                .getDecorView()).addView(fullScreenButton);
            fullScreenButton.setOnClickListener(new CustomViewCloseListener(this));
            fullScreenButton.setText(((Activity) browserWebView.context).getResources()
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
            if (browserWebView.customView == null) {
                return;
            }
            ((Activity) browserWebView.context).setRequestedOrientation(AppConfig.isSoundEnabled
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            browserWebView.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) browserWebView.context).getWindow()
                .getDecorView()).removeView(browserWebView.customView);
            browserWebView.customView = null;
            browserWebView.customViewCallback.onCustomViewHidden();
            browserWebView.webView.setVisibility(View.VISIBLE);
            if (browserWebView.context instanceof BrowserActivity) {
                ((BrowserActivity) browserWebView.context).showFullScreen(false);
            }
        }
        if (fullScreenButton != null) {
            ((ViewGroup) ((Activity) browserWebView.context).getWindow()
                .getDecorView()).removeView(fullScreenButton);
            fullScreenButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (browserWebView.progress >= 95 && i >= 40) {
            browserWebView.anim(browserWebView.progress, 100, 100);
        }
        if (i >= 40) {
            if (browserWebView.progressBar.getVisibility() == View.VISIBLE) {
                browserWebView.progressBar.setVisibility(View.GONE);
            }
        }
        if (i >= 60 && browserWebView.webView.getVisibility() != View.VISIBLE) {
            browserWebView.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, i);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((BrowserActivity) browserWebView.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) browserWebView.context).openImageChooserActivity();

    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ((BrowserActivity) browserWebView.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) browserWebView.context).openImageChooserActivity();

    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        ((BrowserActivity) browserWebView.context).uploadCallbackSingle = uploadMsg;
        ((BrowserActivity) browserWebView.context).openImageChooserActivity();

    }


    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ((BrowserActivity) browserWebView.context).uploadCallbackArray = filePathCallback;
        ((BrowserActivity) browserWebView.context).openImageChooserActivity();
        return true;
    }


    @Override
    public View getVideoLoadingProgressView() {
        if (browserWebView.customViewContainer == null) {
            LayoutInflater inflater = LayoutInflater.from(browserWebView.context);
            browserWebView.customViewContainer = inflater.inflate(R.layout.bdgfbbagebf, null);
        }
        return browserWebView.customViewContainer;
    }


    @Override
    public void onReceivedTitle(WebView webView, String url) {
        super.onReceivedTitle(webView, url);
        browserWebView.addHistory(webView, url);
        browserWebView.currentUrl = url;
        if (browserWebView.titleListener != null) {
            browserWebView.titleListener.onReceivedTitle(browserWebView.currentUrl);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1,
                                  Message message) {
        return super.onCreateWindow(webView, b, b1, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
    }


}
