/*
 * Wrappers over android.util.Log that write under TAG_PUBLIC unless a tag is given, and write
 * nothing while isDebug is false. String.valueOf turns null messages into the text "null". isDebug
 * starts from BuildConfig.DEBUG but is public and mutable, so logging can be switched at runtime.
 */
package com.beldano.sdk.util;

import android.util.Log;

import com.beldano.sdk.BuildConfig;

/**
 * SDK logs; nothing is written unless isDebug is set.
 */
public class LogTool {
    public static String TAG_PUBLIC = "aw_sdk";
    public static boolean isDebug = BuildConfig.DEBUG;

    public static void w(String msg) {
        w(TAG_PUBLIC, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG_PUBLIC, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // Logs the message together with the stack trace; e must not be null.
        if (isDebug) Log.e(TAG_PUBLIC, String.valueOf(e.getMessage()), e);
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG_PUBLIC, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }
}
