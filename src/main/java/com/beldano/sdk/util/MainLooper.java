package com.beldano.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main looper: post / postDelayed run the work later on the UI thread.
 */
public class MainLooper extends Handler {
    private static MainLooper instance;

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainLooper getInstance() {
        if (instance == null) instance = new MainLooper();
        return instance;
    }
}
