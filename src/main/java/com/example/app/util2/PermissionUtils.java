package com.example.app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.codec.StringDecoder;

public class PermissionUtils {
    /**
     * 判断是否取得权限
     */
    public static boolean isHasPermisssions(Context context, String[] Prems) {
        boolean isPos=false;
        if (context!=null && Prems != null && Prems.length > 0) {
            for (String str : Prems) {
                if (str==null || str.equals("")) continue;
                isPos=context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
                String aStr= str+":"+isPos;
                Log.i(StringDecoder.decode(""), aStr);
                if (!isPos) break;
            }
        }
        return isPos;
    }

    /**申请权限
     */
    public static void requestPermisssions(Context activity,String[] Prements, int requestCode) {
        if (activity !=null && Prements != null &&  Prements != null &&  Prements.length > 0) {
            if (!isHasPermisssions(activity,Prements)) {
                ((Activity) activity).requestPermissions(Prements, requestCode);
            }
        }
    }
}
