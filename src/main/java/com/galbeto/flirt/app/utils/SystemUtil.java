package com.galbeto.flirt.app.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {

    public static boolean isNetworkConnect(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Apps can no longer read the IMEI, so the device's ANDROID_ID stands for it ("" if none).
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * e.g. "Google Pixel 7, Android 15"
     */
    public static String device_info(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
