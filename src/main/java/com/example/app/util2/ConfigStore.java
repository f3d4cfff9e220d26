package com.example.app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.StringDecoder;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * SP存储的工具类
 */
public class ConfigStore {

    public static Hashtable<String, Object> configCache = new Hashtable<String, Object>();

    public static void GetAllConfig(Context context) {
        String prefsName = StringDecoder.decode("");
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, ?> allContent = sp.getAll(); // 获取到SP中所有的键值

        Iterator<? extends Map.Entry<String, ?>> iter = allContent.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ?> entry = iter.next();
            String key = entry.getKey();
            Object val = entry.getValue();
            configCache.put(key, val);
        }
    }

    public static void SetConfig(Context context, String key, String val) {
        configCache.put(key, val);
        String prefsName = StringDecoder.decode("");
        SharedPreferences.Editor sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        sp.putString(key, val);
        sp.commit();
    }

    public static String GetConfig(Context context, String key) {
        return GetConfig(context, key, "");
    }

    public static String GetConfig(Context context, String key, String defval) {
        if (key != null) {
            if (configCache.containsKey(key)) {
                return (String) configCache.get(key);
            }
        }
        return defval;
    }

    public static void SetConfig(Context context, String key, long val) {
        configCache.put(key, val);
        String prefsName = StringDecoder.decode("");
        SharedPreferences.Editor sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        sp.putLong(key, val);
        sp.commit();
    }

    public static long GetConfig(Context context, String key, long defval) {
        if (key != null) {
            if (configCache.containsKey(key)) return (long) configCache.get(key);
        }
        return defval;
    }

    public static void ClearConfig(Context context, String key) {
        configCache.remove(key);
        String prefsName = StringDecoder.decode("");
        SharedPreferences.Editor sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        sp.remove(key);
        sp.commit(); // 提交
    }

}
