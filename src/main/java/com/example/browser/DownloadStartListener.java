/*
 * Download listener for the WebView. Each download request is handed to a background thread pool
 * as a DownloadUrlCheckTask that carries only the URL. The user agent, disposition, MIME type and
 * length are not passed on.
 */
package com.example.browser;

import com.example.browser.util.ThreadManager;

import com.tencent.smtt.sdk.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final BrowserActivity activity;

    DownloadStartListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadManager.getThreadProxyPool().execute(new DownloadUrlCheckTask(this, url));
    }
}
