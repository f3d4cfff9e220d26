package com.example.app.util2;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
  final CustomWebView webView;

  PassThroughTouchListener(CustomWebView view_) {
    this.webView = view_;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
