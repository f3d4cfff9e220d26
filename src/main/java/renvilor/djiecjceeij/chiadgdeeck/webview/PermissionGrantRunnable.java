/*
 * Passes a page's requested resources to the chrome handler's permission request, then grants the
 * same resources to the page.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * 网页申请摄像头、麦克风时：先向系统申请对应权限，再允许网页使用
 */
class PermissionGrantRunnable implements Runnable {

    final WebChromeHandler chromeHandler;
    final PermissionRequest request;

    PermissionGrantRunnable(WebChromeHandler chromeHandler, PermissionRequest request) {
        this.chromeHandler = chromeHandler;
        this.request = request;
    }

    @Override
    public void run() {
        // Both calls read getResources from the same request, so the system request and the grant
        // cover the same set.
        chromeHandler.requestPermissions(request.getResources());
        request.grant(request.getResources());
    }

}
