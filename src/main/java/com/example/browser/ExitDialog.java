/*
 * Dialog built from the dialog_message layout without the system title bar. Its chained setters
 * fill the title, icon, message and two button labels, and each returns this. The positive and
 * negative callbacks are kept in package-visible fields. The constructor attaches click listeners
 * built around this dialog to both buttons, so setters called after construction still change what
 * those buttons see.
 */
package com.example.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用提示对话框：标题、图标、内容和确定/取消两个按钮
 */
public class ExitDialog extends Dialog {

    /**
     * Stays null unless setPositiveButton is called. It is package-visible so listeners in this
     * package can reach it.
     */
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;

    private TextView titleView;
    private ImageView iconView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;

    public ExitDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_message, null);
        titleView = view.findViewById(R.id.tv_title);
        iconView = view.findViewById(R.id.iv_icon);
        messageView = view.findViewById(R.id.tv_message);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new DialogConfirmListener(this));
        cancelButton.setOnClickListener(new DialogClickListener(this));
        setContentView(view);
    }

    public ExitDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    public ExitDialog setTitleIcon(int resId) {
        iconView.setImageResource(resId);
        // The icon only appears once an image is set; until then it keeps the visibility given in
        // the layout.
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public ExitDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    public ExitDialog setPositiveButton(String label, DialogInterface.OnClickListener listener) {
        confirmButton.setText(label);
        positiveListener = listener;
        return this;
    }

    public ExitDialog setNegativeButton(String label, DialogInterface.OnClickListener listener) {
        cancelButton.setText(label);
        negativeListener = listener;
        return this;
    }
}
