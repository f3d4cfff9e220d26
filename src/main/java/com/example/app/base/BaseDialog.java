package com.example.app.base;

import android.app.Dialog;
import android.content.Context;

/** 对话框基类: a Dialog with a theme and the context its subclass keeps. */
public class BaseDialog extends Dialog {
    protected Context mContext;

    /**
     * The theme resource goes straight to Dialog's constructor; this constructor does not assign
     * mContext.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
