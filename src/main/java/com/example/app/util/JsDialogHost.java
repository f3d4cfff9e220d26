package com.example.app.util;

/**
 * 弹出网页对话框的一方，JsConfirmListener 以它为宿主
 */
public interface JsDialogHost {
}
