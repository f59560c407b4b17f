// Stand-in for the key-value store library, which cannot be had here (its library needs Android's
// native code, which no JVM here loads): every call hands on to the SharedPreferences
// "mmkv_default" of the context given to the latest initialize call.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static final String NAME = "mmkv_default";
    private static final MMKV DEFAULT = new MMKV();
    private static volatile Context context;

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return NAME;
    }

    /**
     * Unlike MMKV, which throws IllegalStateException before initialize, this returns the
     * instance, and its first get or put then fails on the null context.
     */
    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        sp().edit().putString(key, value).commit();
        return this;
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public MMKV putLong(String key, long value) {
        sp().edit().putLong(key, value).commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
        return this;
    }

    public MMKV remove(String key) {
        sp().edit().remove(key).commit();
        return this;
    }
}
