/*
 * Reads device details from the application context for reporting: package name, network type, SIM
 * operator, screen size, the wlan0 MAC address, IMEI per SIM slot and navigation bar height. Each
 * reader returns a fixed fallback instead of throwing when the system service, the permission or
 * the value is missing.
 */
package com.beldano.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.beldano.sdk.AwSDK;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static String getPackageName() {
        return AwSDK.mApplication.getPackageName();
    }

    public static String GetNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AwSDK.mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service, no active network, or a disconnected network all give
        // NONE; types other than Wi-Fi and mobile give UNKNOWN.
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        return "UNKNOWN";
    }

    /**
     * 运营商名称，未知时为 "unknow"
     */
    public static String getProvidersName() {
        TelephonyManager tm = (TelephonyManager) AwSDK.mApplication.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return Kits.Empty.check(name) ? "unknow" : name;
    }

    public static String getScreen() {
        DisplayMetrics dm = AwSDK.mApplication.getResources().getDisplayMetrics();
        // Pixel size from the application's display metrics, width first, for example 1080x2340.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * wlan0 的硬件地址，读不到时为 ""
     */
    public static String getMac() {
        try {
            // Only the interface named wlan0 is read; if there is none, the loop ends and "" is
            // returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two lowercase hex digits joined by colons, as in
                // aa:bb:cc:dd:ee:ff; checking the builder's length avoids a leading colon.
                for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                return sb.toString();
            }
        } catch (Exception e) {
            LogTool.e(e);
        }
        return "";
    }

    public static String getIMEI() {
        return getImei(0);
    }

    public static String getIMEI_2() {
        return getImei(1);
    }

    /**
     * "" without READ_PHONE_STATE or when the system refuses it
     */
    private static String getImei(int slot) {
        Context context = AwSDK.mApplication;
        // Checked before TelephonyManager is touched, so a missing permission returns "" rather
        // than reaching the call.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(slot) is used from Android O, and getDeviceId(slot) before it; slot 0 is the
            // first SIM and slot 1 the second.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot) : tm.getDeviceId(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogTool.e(e);
            return "";
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the framework dimen by name and gives 0 when the platform defines none; the
        // value is the resource size, whether or not a bar is shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
