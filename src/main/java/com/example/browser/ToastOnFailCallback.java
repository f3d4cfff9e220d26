package com.example.browser;

import com.example.app.util2.ObjectCallback;
import com.example.app.util2.ToastUtil;

import app.codec.StringDecoder;

class ToastOnFailCallback implements ObjectCallback {
    final BrowserActivity activity;

    ToastOnFailCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void CallBack(Object Result) {
        if (!(Boolean) Result) {
            ToastUtil.showToast(activity, StringDecoder.decode(""));
        }
    }
}
