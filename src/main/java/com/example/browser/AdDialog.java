package com.example.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.app.base.BaseDialog;
import com.example.app.util2.DownloadUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {

    private View contentView;

    private int dialogWidth = 0;
    private int dialogHeight = 300;



    DialogInterface.OnClickListener positiveListener = null;



    private RelativeLayout adContainer;
    private TextView confirmButton;
    private TextView cancelButton;


    public AdDialog(Context context) {
        super(context, R.style.ad_dialog_theme);

        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();


            WindowManager.LayoutParams lp = window.getAttributes();
            dialogWidth = DownloadUtil.screenWidth;
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = dialogWidth;
            lp.height = dialogHeight;

            window.setAttributes(lp);

            setCanceledOnTouchOutside(false);

            contentView = initFavorStyleView1(context);
            setCancelable(false);

        } catch (Exception ex) {
            ShowCommonMessage(context, ex.getLocalizedMessage());
        }
    }

    public static void ShowCommonMessage(Context context, String msg) {

        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.message_title))
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.confirm_text), new DialogOkListener());

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        addContentView(contentView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));

    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        }

        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }
        catch (Exception ex){
        }
    }

    protected Context context;
    protected Resources resources;



    private View initFavorStyleView1(Context mContext) {

        this.mContext = mContext;


        View view = View.inflate(mContext, R.layout.dialog_ad, null);
        adContainer = view.findViewById(R.id.rl_content);




        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        confirmButton.setOnClickListener(new DialogConfirmListener2(this));
        cancelButton.setOnClickListener(new AdDialogDismissListener(this));

        return view;
    }

    public AdDialog setPositiveButton(String lable, DialogInterface.OnClickListener listener){

        positiveListener = listener;
        return this;
    }

    public void setAd(TTNativeExpressAd ad){

        if (adContainer != null) {
            if (ad != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(ad.getExpressAdView());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }





}
