package com.example.app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences sp;


    public static boolean getBoolean(Context context, String key,Boolean defValue) {

        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
         return sp.getBoolean(key, defValue);
    }

    public static String getString(Context context, String key,String defaultValue) {

        if (sp == null) {
            sp  = context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(key, defaultValue);
    }


    public static void putInt(Context context, String key, int value) {

        if (sp == null) {
            sp  = context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key,int defaultValue) {

        if (sp == null) {
            sp  = context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key,long defaultValue) {

        if (sp == null) {
            sp  = context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
        }
        return sp.getLong(key, defaultValue);
    }
}
