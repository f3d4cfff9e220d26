/*
 * Checks and requests runtime permissions, holding one pending callback in static state.
 * requestPermissions answers at once with true when nothing is missing. Otherwise it stores the
 * callback and asks the system. The activity must forward the result to
 * onRequestPermissionsResult, which delivers the combined outcome once and clears the slot. A
 * second request made before the result arrives replaces the stored callback.
 */
package com.example.app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请；申请结果由界面的 onRequestPermissionsResult 交回
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 2;
    private static ObjectCallback pendingCallback;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, ObjectCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.CallBack(true);
            return;
        }
        // Only one request can be outstanding; this slot is read back when the activity forwards
        // the result.
        pendingCallback = callback;
        // The context must be an Activity here. Only the permissions not yet granted are
        // requested.
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int[] grantResults) {
        if (pendingCallback == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as refused. Otherwise every
        // entry must be granted: {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        ObjectCallback callback = pendingCallback;
        // Cleared before the call, so a callback that makes a new request can store its own
        // callback.
        pendingCallback = null;
        callback.CallBack(granted);
    }

    /**
     * 保存图片前申请存储权限
     */
    public static void givePermission(Activity activity) {
        // When write access is missing, asks for read and write together; no callback is stored
        // for this request.
        if (!hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }
}
