package com.example.app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.browser.R;

public class ToastUtil {

    /**
     * 显示Toast消息
     */
    public static void showToast(Context context, int msgResourceId) {
        showToast(context, Toast.LENGTH_SHORT, msgResourceId);
    }

    /**
     * 显示Toast消息
     */
    public static void showToast(Context context, String msg) {
        showToast(context, Toast.LENGTH_LONG, msg, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int msgResourceId) {
        showToast(context, Toast.LENGTH_LONG, msgResourceId);
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, Toast.LENGTH_LONG, msg, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String msg, int gravity) {
        showToast(context, Toast.LENGTH_LONG, msg, gravity);
    }

    /**
     * 显示Toast消息
     */
    public static void showToast(Context context, int length, int msgResourceId) {
        String msg = context.getString(msgResourceId);
        showToast(context, length, msg, Gravity.BOTTOM);
    }

    /**
     * 显示Toast消息
     */
    public static void showToastMsg(Context context, int length, String msg) {
        showToast(context, length, msg, Gravity.BOTTOM);
    }

    /**
     * 显示Toast消息
     */
    public static void showToast(Context context, int length, String msg, int gravity, int offset_y) {
        Toast toast = Toast.makeText(context, msg, length);
        View view = RelativeLayout.inflate(context, R.layout.toast_layout, null);
        TextView tv_name = view.findViewById(R.id.toast_name);
        toast.setView(view);
        tv_name.setText(msg);
        toast.setGravity(gravity, 0, offset_y);
        toast.show();
    }

    static Toast cachedToast;

    public static void show(Context context, String msg) {
        try {
            if (cachedToast != null) {
                cachedToast.setText(msg);
            } else {
                cachedToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
            cachedToast.show();
        } catch (Exception e) {
            //解决在子线程中调用Toast的异常情况处理：交给主线程显示
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示Toast消息
     */
    public static void showToast(Context context, int length, String msg, int gravity) {
        show(context, msg);
    }
}
