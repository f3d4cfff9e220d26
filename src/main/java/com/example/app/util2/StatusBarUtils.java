package com.example.app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.codec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /** LightStatusBar*/
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean darkText, int baseColor) {

        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(baseColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(baseColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(baseColor); //设置颜色
            tintManager.setStatusBarDarkMode(darkText,activity);
        }
        //设置字体颜色
        View decor = activity.getWindow().getDecorView();
        if(isFlyme()){
            processFlyMe(darkText,activity);
        }
        else if(isMIUI()){
            setMIUIStatusTextColor(activity,darkText);
        }else if(Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""))){
            setOPPOStatusTextColor(darkText,activity);
        }else{
            if (darkText) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }


    /**
     * 判断是否Flyme
     */
    public static boolean isFlyme(){
        boolean isFlyme = false;
        try {
            Method method  = Build.class.getMethod(StringDecoder.decode(""));
            isFlyme =method != null;
        } catch (Exception e) {
        }

        return isFlyme;
    }
    /**
     * 处理：Flyme
     */
    private static void processFlyMe(boolean isDarkIcon,Activity  activity){
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            try {
                Class<?> instance = Class.forName(StringDecoder.decode(""));
                int value = instance.getDeclaredField(StringDecoder.decode(""))
                        .getInt(winParams);
                Field field = instance.getDeclaredField(StringDecoder.decode(""));
                field.setAccessible(true);
                int origin = field.getInt(winParams);
                if (isDarkIcon) {
                    field.set(winParams, origin | value);
                } else {
                    field.set(winParams, (~value) & origin);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
    }
    /**
     * 判断一个设备是否是小米设备
     */
    public static boolean isMIUI() {
        Properties prop = new Properties();
        boolean isMI = prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null;
        return isMI;
    }

    /**
     * 设置小米状态栏文字颜色，失败时改用系统标志
     * @param textColor 状态栏图标和文字是否为深色
     */
    private static void setMIUIStatusTextColor(Activity  activity,boolean textColor) {
        boolean isOK=processMIUI(textColor,activity);
        if (!isOK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            if (textColor) {
                //设置状态栏文字颜色及图标为深色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                //恢复状态栏白色文字
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
    /**
     * 处理：小米
     */
    private static boolean processMIUI(boolean darkmode,Activity  activity){

        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName(StringDecoder.decode(""));
                Field field = layoutParams.getField(StringDecoder.decode(""));
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod( StringDecoder.decode(""), int.class, int.class);
                if(darkmode){
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result=true;
            }catch (Exception e){

            }
        }
        return result;
    }


    private static void setOPPOStatusTextColor(boolean textColor, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        //获取当前的状态栏设置
        int flag=decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(textColor){
                //增加状态栏颜色改变的flag
                flag|=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else{
                flag&=~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //OPPO 深色状态栏标志
            if(textColor){
                flag|=0x10;
            } else{
                flag&=~0x10;
            }
        }

        //设置
        decorView.setSystemUiVisibility(flag);
    }

}
