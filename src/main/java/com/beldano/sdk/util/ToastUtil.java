package com.beldano.sdk.util;

import android.os.Looper;
import android.widget.Toast;

import com.beldano.sdk.AwSDK;

public class ToastUtil {

    public static void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Runnable r = () -> Toast.makeText(AwSDK.mApplication, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MainLooper.getInstance().post(r);
    }
}
