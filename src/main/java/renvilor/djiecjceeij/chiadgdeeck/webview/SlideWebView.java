/*
 * CustomWebView subclass that carries a header view and its height as package-visible fields for
 * other classes here; both constructors only pass through.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.app.util2.CustomWebView;

/**
 * 主网页视图，带一个可随滑动收起的头部
 */
public class SlideWebView extends CustomWebView {
    View headLayout;
    int headerHeight;

    public SlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideWebView(Context context) {
        super(context);
    }
}
