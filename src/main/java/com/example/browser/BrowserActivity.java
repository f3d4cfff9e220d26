/*
 * Runs the main browser screen. It holds a welcome page with a countdown and an optional splash
 * ad, a privacy agreement layer, and the web view with toolbar, pull-to-refresh and a download
 * bar. onCreate wires each view to its listener class, registers with EventBus so scanned URLs
 * arrive through CallBack, and loads the home page. The welcome page ends through jump, which
 * waits while the agreement layer is visible, and then hideWelcome, which cancels the splash
 * timer. File uploads keep their pending ValueCallback in fields until onActivityResult or
 * releaseUplaod answers it.
 */
package com.example.browser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.app.util2.AdManager;
import com.example.app.util2.AdManager2;
import com.example.app.util2.ConfigStore;
import com.example.app.util2.EventBus;
import com.example.app.util2.EventMessage;
import com.example.app.util2.LicenseHelper;
import com.example.app.util2.ObjectCallback;
import com.example.app.util2.PermissionHelper;
import com.example.app.util2.SplashAdLoadListener;
import com.example.browser.scanner.activity.CameraActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import renvilor.djiecjceeij.chiadgdeeck.webview.BrowserController;
import renvilor.djiecjceeij.chiadgdeeck.webview.SlideWebView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 主界面：欢迎页倒计时、隐私协议层、浏览器（工具栏、下拉刷新、下载条）
 */
public class BrowserActivity extends AppCompatActivity implements ObjectCallback {

    /**
     * Read and write storage, requested together by givePermissionEx.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set to this in onCreate.
     */
    public Activity activityRef;
    public SlideWebView webView;
    /**
     * Copied from AppConfig.homeUrl when the screen is created; later changes to that field do not
     * reach an open screen.
     */
    public String homeUrl;
    BrowserController controller;

    View welcomeLayout;
    TextView countDownText;
    TextView adInfoText;
    View lawLayer;
    View websiteFrame;
    WebView webViewLegacy;
    EditText searchEditText;
    Button forwardButton;
    View toolbar;
    View bottomBar;

    View downloadLayout;
    Button downloadAddButton;
    Button downloadPauseButton;
    TextView downloadProgressText;

    public RelativeLayout adContainer;
    public boolean adLoaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets isDownloadUrl, which runs off the UI thread, post its DownloadPrompt to the main
     * thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    Handler timerHandler = new Handler(Looper.getMainLooper());

    SplashCountdownTimer splashCountdownTimer;

    /**
     * Pending file-chooser answers in single-URI and array form. Each is answered once and then
     * set to null, so the web view is never answered twice.
     */
    public ValueCallback<Uri> uploadCallbackSingle;
    public ValueCallback<Uri[]> uploadCallbackArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        activityRef = this;
        homeUrl = AppConfig.homeUrl;

        welcomeLayout = findViewById(R.id.welcome_layout);
        countDownText = findViewById(R.id.count_down_text);
        adContainer = findViewById(R.id.ad_container);
        adInfoText = findViewById(R.id.ad_info_text);
        lawLayer = findViewById(R.id.law_layer);
        websiteFrame = findViewById(R.id.website_frame);
        webViewLegacy = findViewById(R.id.web_view_legacy);
        searchEditText = findViewById(R.id.search_edit_text);
        forwardButton = findViewById(R.id.btn_forward);
        toolbar = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.bottom_bar);
        downloadLayout = findViewById(R.id.download_layout);
        downloadAddButton = findViewById(R.id.btn_download_add);
        downloadPauseButton = findViewById(R.id.btn_download_pause);
        downloadProgressText = findViewById(R.id.download_progress_text);
        webView = findViewById(R.id.web_view);
        PtrClassicFrameLayout pullLayout = findViewById(R.id.pull_layout);

        // The controller must exist before the clients below, because webViewLegacy reuses the
        // controller's webViewClient.
        controller = new BrowserController(this, webView, findViewById(R.id.progress_bar), this);
        controller.initNopicture();
        // The main web view uses AppWebViewClient and its own download listener, while the legacy
        // view uses the controller's client.
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        webViewLegacy.setWebViewClient(controller.webViewClient);
        // Long presses on the legacy web view go to LongClickBlocker.
        webViewLegacy.getView().setOnLongClickListener(new LongClickBlocker(this));
        // Pull-to-refresh is handled by RefreshHandler, which is given both the activity and the
        // pull layout.
        pullLayout.setPtrHandler(new RefreshHandler(this, pullLayout));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.btn_camera).setOnClickListener(new CameraClickListener(this));
        searchEditText.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        searchEditText.addTextChangedListener(new InputWatcher(this));

        findViewById(R.id.btn_first_page).setOnClickListener(new FirstPageClickListener(this));
        findViewById(R.id.btn_second_page).setOnClickListener(new SecondPageClickListener(this));
        findViewById(R.id.btn_agree).setOnClickListener(new SkipAdClickListener(this));
        findViewById(R.id.btn_skip).setOnClickListener(new SkipOnClickListener(this, false));
        findViewById(R.id.btn_close_website).setOnClickListener(new HideViewClickListener(this));

        // 已同意协议则不再显示协议层
        boolean agreed = ConfigStore.GetConfig(this, StringDecoder.decode("w7plxJNjw7rEi2hhc0FncmVlZExhd2PDusSLw7zHmsSV"))
                .equals(StringDecoder.decode("ZmbEgWPDusSLdHJ1ZWPDusSLw7nHmsSD"));
        // Any stored value other than the expected one leaves the layer visible. While it is
        // visible, jump keeps the welcome page on screen.
        lawLayer.setVisibility(agreed ? View.GONE : View.VISIBLE);

        // Registered here and unregistered in onDestroy, so the static receiver list does not keep
        // a destroyed activity.
        EventBus.register(this);
        controller.loadUrl(homeUrl);
        // Sets the forward button from the history right after the first load call.
        changGoForwardButton(webView);

        LicenseHelper.show(this);

        // 3000 ms in total with a 1000 ms tick. The timer is cancelled both in hideWelcome and in
        // onDestroy.
        splashCountdownTimer = new SplashCountdownTimer(this, 3000, 1000);
        splashCountdownTimer.start();
        if (AppConfig.showAds) {
            // The splash ad is requested at 1080x1920, with a 3000 ms load timeout that matches
            // the countdown length.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppConfig.splashAdCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            AdManager2.get().createAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this), 3000);
        }
    }

    /**
     * 欢迎页结束：协议层还在时等待用户同意
     */
    public void jump() {
        if (lawLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        hideWelcome();
    }

    public void hideWelcome() {
        // Cancelled first so that no further tick runs once the welcome page is gone.
        splashCountdownTimer.cancel();
        welcomeLayout.setVisibility(View.GONE);
        if (AppConfig.showAds) {
            adInfoText.setVisibility(View.VISIBLE);
            // adIntervalSeconds is text. For "30" the ad timer runs 30000 ms with 1 s ticks, while
            // a value that is not a number throws NumberFormatException here.
            new AdCountdownTimer(this, Long.parseLong(AppConfig.adIntervalSeconds) * 1000, 1000).start();
        }
    }

    /**
     * Formats seconds as minutes:seconds with two digits each. For example, 125 gives 02:05, and
     * 6000 gives 100:00 because minutes are not capped.
     */
    public String formatLongToTimeStr(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public void onReceivedTitle(String title) {
        // While the user is typing in the box, a late page title does not overwrite their input.
        if (!searchEditText.hasFocus()) {
            searchEditText.setText(title);
        }
    }

    public void changGoForwardButton(WebView view) {
        forwardButton.setEnabled(view.canGoForward());
    }

    public boolean urlCanLoad(String url) {
        return url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file://") || url.startsWith("ftp://");
    }

    public void startThirdpartyApp(String url) {
        try {
            // URI_INTENT_SCHEME parses intent: URIs together with their extras. A parse error, or
            // no app to handle the intent, lands in the catch and is only logged.
            startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBrowser(Activity activity, String url) {
        try {
            // Hands the URL to any app that handles ACTION_VIEW; a failure, such as no app able to
            // open it, is only logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在线程池中调用：询问服务器该链接的类型，是文件则弹出下载提示
     */
    public boolean isDownloadUrl(Activity activity, String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks for headers only. getContentType then sends the request, and
            // getResponseCode reads the same response.
            conn.setRequestMethod("HEAD");
            String contentType = conn.getContentType();
            int code = conn.getResponseCode();
            conn.disconnect();
            // Error codes, a missing type and any text/ type are not treated as downloads. For
            // example, text/html returns false, while application/zip with status 200 posts the
            // prompt.
            if (code >= 400 || contentType == null || contentType.startsWith("text/")) {
                return false;
            }
            // The prompt touches the UI, so it is posted to the main thread instead of running on
            // this worker thread.
            uiHandler.post(new DownloadPrompt(activity, url));
            return true;
        } catch (Exception e) {
            // Any network or URL error returns false.
            return false;
        }
    }

    public void showDownloadBar(String url) {
        downloadLayout.setVisibility(View.VISIBLE);
        downloadProgressText.setText(url);
        // A new listener is set on each call, so the add button always uses the latest URL shown.
        // The pause button starts disabled.
        downloadAddButton.setOnClickListener(new DownloadClickListener(this, url));
        downloadAddButton.setEnabled(true);
        downloadPauseButton.setEnabled(false);
    }

    public void openCamera() {
        startActivity(new Intent(this, CameraActivity.class));
    }

    public void requestPermissions() {
        // Uses request code 100, not PermissionHelper's 2, yet onRequestPermissionsResult forwards
        // every result whatever its code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

    public void givePermissionEx() {
        // Answers through ToastOnFailCallback. When both permissions are already granted, the
        // callback is called at once with true.
        PermissionHelper.requestPermissions(this, new ToastOnFailCallback(this), storagePermissions);
    }

    public boolean checkPermission() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        // Returns false right away; what happens next depends on which button the user presses in
        // this dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice_title)
                .setMessage(R.string.storage_permission_message)
                .setPositiveButton(R.string.confirm, new PermissionRequestListener(this))
                .setNegativeButton(R.string.cancel, new AdDialogListener(this))
                .show();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request's result, whatever its code, goes to the single pending callback in
        // PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(grantResults);
    }

    public void openImageChooserActivity() {
        // The two rows, image and file, are handled by UploadChooseListener. Cancelling the dialog
        // goes to UploadCancelListener.
        new AlertDialog.Builder(this)
                .setTitle(R.string.upload_title)
                .setItems(new String[]{getString(R.string.upload_image), getString(R.string.upload_file)},
                        new UploadChooseListener(this))
                .setOnCancelListener(new UploadCancelListener(this))
                .show();
    }

    /**
     * Answers any pending upload with null, which the web view treats as no file chosen, and
     * clears both fields.
     */
    public void releaseUplaod() {
        if (uploadCallbackSingle != null) {
            uploadCallbackSingle.onReceiveValue(null);
            uploadCallbackSingle = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are not file uploads and leave the pending callbacks untouched.
        if (requestCode != AppApplication.requestCodeFile) {
            return;
        }
        // A cancel, an error or a result without data all become null, which cancels the upload.
        Uri uri = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
        if (uri == null) {
            releaseUplaod();
            return;
        }
        // Whichever callback is set gets the one URI. The array form wraps it, so a multi-select
        // chooser still receives a single file.
        if (uploadCallbackSingle != null) {
            uploadCallbackSingle.onReceiveValue(uri);
            uploadCallbackSingle = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{uri});
            uploadCallbackArray = null;
        }
    }

    public void showFullScreen(boolean fullScreen) {
        // Full screen hides both bars and, through FLAG_FULLSCREEN, the status bar; leaving full
        // screen restores all three.
        toolbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        bottomBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 退出确认框，开启广告时在框内显示一条广告
     */
    public void exit() {
        // FinishClickListener handles the exit button. The ad comes from AdManager's shared
        // instance using the native ad code.
        AdDialog adDialog = new AdDialog(this).setPositiveButton(getString(R.string.exit), new FinishClickListener(this));
        adDialog.setAd(AdManager.getInstance().getAd(this, AppConfig.nativeAdCodeId));
        adDialog.show();
    }

    /**
     * 扫码结果经 EventBus 送达，在网页中打开
     */
    @Override
    public void CallBack(Object result) {
        // Every EventBus message reaches this method, but only the camera code with non-null data
        // is loaded; other events are ignored. The cast assumes a String payload, as sent by
        // DownloadUtil.openUrl.
        EventMessage message = (EventMessage) result;
        if (message.getCode() == AppApplication.requestCodeCamera && message.getData() != null) {
            controller.loadUrl((String) message.getData());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a full-screen custom view, then steps back in web history, and only
        // then closes the screen.
        if (controller.inCustomView()) {
            controller.hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The controller pauses and resumes the page together with the activity.
        controller.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so EventBus no longer calls into this activity. The
        // splash timer is cancelled too, in case hideWelcome never ran.
        EventBus.unregister(this);
        splashCountdownTimer.cancel();
        super.onDestroy();
    }
}
