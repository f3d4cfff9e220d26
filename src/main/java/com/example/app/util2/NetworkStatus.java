package com.example.app.util2;

import android.content.Context;

public class NetworkStatus {

    public static boolean networkAvailable = true;
    public static boolean wifiAvailable = true;

    public static boolean isWifiAvailable(Context context){
        return wifiAvailable;
    }

    public static boolean isNetworkAvailable(Context context) {
        return networkAvailable;
    }
}
