/*
 * Static helpers used across the SDK: null-or-empty checks for strings, collections and maps;
 * package, version and process info read from AwSDK.mApplication; screen orientation;
 * connectivity; same-day date checks; process exit; and key-sorting of request maps before
 * signing.
 */
package com.beldano.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.beldano.sdk.AwSDK;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用工具：判空、包信息、网络与屏幕状态。
 */
public class Kits {

    public static class Empty {

        public static boolean check(String str) {
            // Whitespace-only strings count as not empty.
            return str == null || str.length() == 0;
        }

        public static boolean check(Collection<?> list) {
            return list == null || list.isEmpty();
        }

        public static boolean check(Map<?, ?> map) {
            return map == null || map.isEmpty();
        }
    }

    public static class Package {

        /**
         * Manifest meta-data of the application; numbers arrive as Integer. "" when absent.
         */
        public static String getAppMetaData(String key) {
            try {
                ApplicationInfo info = AwSDK.mApplication.getPackageManager()
                        .getApplicationInfo(AwSDK.mApplication.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // A key with a null value counts as absent; any other value becomes text, so the
                // integer 123 becomes "123".
                if (metaData == null || metaData.get(key) == null) return "";
                return String.valueOf(metaData.get(key));
            } catch (Exception e) {
                LogTool.e(e);
                return "";
            }
        }

        public static String getProcessName(Context context) {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null; the lookup then falls back to
            // Application.getProcessName on Android P and later, and to the package name before
            // that.
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) return info.processName;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName();
            return context.getPackageName();
        }

        public static int getVersionCode() {
            PackageInfo info = getPackageInfo();
            // 0 when the package info cannot be read.
            return info == null ? 0 : info.versionCode;
        }

        public static String getVersionName() {
            PackageInfo info = getPackageInfo();
            // "" when the package info cannot be read; versionName may itself be null when the
            // manifest sets none.
            return info == null ? "" : info.versionName;
        }

        private static PackageInfo getPackageInfo() {
            try {
                return AwSDK.mApplication.getPackageManager().getPackageInfo(AwSDK.mApplication.getPackageName(), 0);
            } catch (Exception e) {
                LogTool.e(e);
                return null;
            }
        }
    }

    public static boolean isLandscapeScreen(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Year and day of year must both match in the default time zone, so day 45 of last year is
        // not today.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 结束当前Activity并杀掉进程
     */
    public static void killProcessAndTask() {
        if (AwSDK.mActivity != null) AwSDK.mActivity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 对请求参数按key排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // TreeMap orders keys in natural String order, for example app_id, channel_id, sign, which
        // gives signing a fixed order; a null key makes the copy throw.
        return new TreeMap<>(map);
    }
}
