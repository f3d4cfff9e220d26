/*
 * Connects a SlideWebView to its settings, its two client objects, a progress bar and a JavaScript
 * bridge, and gives the activity load, pause, resume and text-size controls. The constructor runs
 * init, which applies the stored text zoom and image-blocking mode and then installs the
 * BrowserWebViewClient and WebChromeHandler. Other classes in the package read and write its
 * package-private fields (progressBar, progress, context, imageCallback and the custom view
 * fields) directly, so these fields are shared state. Each new page load calls refreshProgress,
 * which starts anim, and ProgressAnimatorListener writes every animated value back into progress.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.example.browser.R;
import com.example.browser.BrowserActivity;
import com.example.app.util.ApkInstaller;
import webapp.browser.core.rules.ForbidRule;
import com.example.app.util2.NetworkStatus;
import com.example.app.util2.CustomWebView;
import com.example.app.util2.AppSettings;
import com.example.app.util2.PrefsUtils;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrowserController {

	/**
	 * BrowserWebViewClient null-checks this before it passes on page titles.
	 */
	public BrowserActivity titleListener;
	public SlideWebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings;
	/**
	 * Field initializers run before the constructor body, so both clients already exist when init
	 * installs them, and each one holds this controller.
	 */
	public WebViewClient webViewClient = new BrowserWebViewClient(this);
	public WebChromeClient webChromeClient = new WebChromeHandler(this);

	/**
	 * Holds the bar's last animated value, as set by ProgressAnimatorListener on each frame.
	 */
	public int progress = 0;
	String currentUrl;
	/**
	 * JsBridge.openImage calls this once and then sets it to null.
	 */
	WebCallback imageCallback;

	private int toolbarHeight;
	ValueAnimator progressAnimator;

	private List<String> forbidList;
	private List<ForbidRule> forbidRules;

	Context context;
	/**
	 * Holds URLs in the order they were passed to loadUrl, with duplicates kept.
	 */
	private ArrayList<String> history;

	public BrowserController(BrowserActivity activity, SlideWebView webView,
							 ProgressBar progressBar, Context context) {
		this.titleListener = activity;
		this.webView = webView;
		this.progressBar = progressBar;
		this.context = context;
		history = new ArrayList<>();
		// init must run last, because it uses webView, progressBar and context.
		init();
	}

	/**
	 * Picks length random indexes from 0 to 35 into a decoded string, which must be at least 36
	 * characters long, and puts another decoded prefix in front; a length of 0 returns the prefix
	 * alone.
	 */
	static String getRandomString(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(36);
			sb.append(StringDecoder.decode("").charAt(number));
		}
		return StringDecoder.decode("") + sb.toString();
	}

	public static void base64ToFile(Context context, String data, String fileType) {
		BrowserActivity activity = (BrowserActivity)context;
		// The cast throws ClassCastException for any context that is not a BrowserActivity, and
		// the save itself runs later on the UI thread.
		activity.runOnUiThread(new DownloadRunnable(context,fileType,data));
	}

	public void setTextSize(int size) {
		// The value is a percentage (100 means normal size), and webSettings is set only once init
		// has run.
		webSettings.setTextZoom(size);
	}

	private ValueCallback<Uri[]> filePathCallback;
	private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;

	public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
		this.uploadFile = uploadFile;
	}
	View loadingView;

	IX5WebChromeClient.CustomViewCallback customViewCallback;

	View customViewContainer;
	View customView;

	private void init() {
		// Settings are applied before the clients are installed, so the first load already uses
		// the stored zoom and image mode.
		initWebSettings(webView);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
		progressBar.setPadding(-5,0,-5,0);
		progressBar
				.setSecondaryProgress(0);
		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(webChromeClient);

		// Toolbar height in pixels, cached once at setup.
		toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
	}

	public void initNopicture(){
		// A missing preference reads as false.
		noPicture = PrefsUtils.getBoolean(AppSettings.getContext(), ApkInstaller.noPictureKey,false);
	}

	private void initWebSettings(CustomWebView webView) {
		webSettings = webView.getSettings();
		// Page scripts reach the @JavascriptInterface methods of JsBridge through this decoded
		// object name.
		webView.addJavascriptInterface(new JsBridge(BrowserController.this), StringDecoder.decode(""));
		loadImage();
		// A stored zoom replaces the in-memory default; a value below 50, for example 30, is reset
		// to defaultTextZoom and written back, so the next start reads a usable value.
		AppSettings.textZoom = PrefsUtils.getInt(AppSettings.getContext(), ApkInstaller.textZoomKey, AppSettings.textZoom);
        if(AppSettings.textZoom < 50){
            AppSettings.textZoom = AppSettings.defaultTextZoom;
			PrefsUtils.putInt(AppSettings.getContext(), ApkInstaller.textZoomKey, AppSettings.textZoom);
        }

		setTextSize(AppSettings.textZoom);
		webView.setSetting();
	}

	private boolean noPicture = false;

	// Mode 0 always loads images, mode 1 only on Wi-Fi
	private void loadImage() {
		// The Wi-Fi flag is read only at setup; any other mode, or mode 1 without Wi-Fi, blocks
		// network images.
		if (ApkInstaller.noPictureMode == 0 ||
				(ApkInstaller.noPictureMode == 1 && NetworkStatus.wifiAvailable)) {
			webSettings.setBlockNetworkImage(false);
		} else {
			webSettings.setBlockNetworkImage(true);
		}

	}

	public void setForbitList(List<String> list) {
		this.forbidList = list;
	}

	public void setForbitRules(List<ForbidRule> list) {
		this.forbidRules = list;
	}

	public boolean inCustomView() {
		return (customView != null);
	}

	public void hideCustomView() {
		webChromeClient.onHideCustomView();
	}

	public void refreshProgress() {
		progress = 0;
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		// Goes from 0 to 95 over 400 ms and stops short of 100, so the bar stays visible until
		// onPageFinished hides it.
		anim(0, 95, 400);
	}

	final void anim(int from, int to, int dur) {
		// Removing the listeners before cancelling keeps stale frames from the old animator from
		// overwriting progress after the new one starts.
		if (progressAnimator != null && progressAnimator.isRunning()) {
			progressAnimator.removeAllUpdateListeners();
			progressAnimator.cancel();
		}
		progressAnimator = ValueAnimator.ofInt(from, to);
		progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
		progressAnimator.addListener(new AnimationEndListener(this));
		progressAnimator.setDuration(dur);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.start();
	}
	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
			// A URL is recorded only when a WebView exists to load it.
			history.add(url);
		}
	}

	public void onPause() {
		if (webView != null) {
			webView.onPause();
		}
	}

	public void onResume() {
		if (webView != null) {
			webView.onResume();
			// resumeTimers restarts JavaScript timers; onPause here does not pause them.
			webView.resumeTimers();
		}
	}

	final void addHistory(WebView webView, String url){
	}

}
