/*
 * Click handler that reloads the current page and does nothing when webView is null. It reads the
 * field at click time.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BrowserController container;

    ReloadClickListener(BrowserController container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (container.webView != null) {
            container.webView.reload();
        }
    }

}
