package com.example.app.util2;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import app.codec.StringDecoder;

class WebViewInitCallback implements QbSdk.PreInitCallback {
  @Override
  public void onViewInitFinished(boolean success) {
    {
      Log.d("app", StringDecoder.decode("") + success);
    }
  }

  @Override
  public void onCoreInitFinished() {
  }
}
