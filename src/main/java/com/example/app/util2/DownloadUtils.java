package com.example.app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

    public static void show(Activity activity, final String downloadUrl, final boolean isManual){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission =StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, permission)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(""),permission},1);
            }
        }
        new Thread( new DialogHelper( isManual,activity, downloadUrl)).start();
    }




    public static String getStringContent(String urlString) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try (InputStream is = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
            } finally {
                conn.disconnect();
            }
            String result = baos.toString();
            return result.startsWith(StringDecoder.decode("")) ? result.substring(1):result;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getAppVersionCode(Context context){
        long versionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }

        return versionCode;
    }
}
