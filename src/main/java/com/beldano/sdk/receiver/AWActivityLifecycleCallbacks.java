/*
 * Tracks whether the app is visible and drives SocketHelper's online timer from that. Only
 * onActivityStarted and onActivityStopped act; the other callbacks are empty. isFront is public
 * and static, so it can be read without the instance.
 */
package com.beldano.sdk.receiver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.beldano.sdk.socket.SocketHelper;

/**
 * Counts started activities: the app is in front while at least one is started. Online time
 * resumes when the first starts and stops when the last one stops.
 */
public class AWActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static boolean isFront;
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count, so only the step from 0 to 1 resumes the timer.
        if (startedCount++ == 0) {
            isFront = true;
            SocketHelper.resumeOnlineTime();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 check keeps the count from going negative when a stop arrives without a matching
        // start.
        if (startedCount > 0 && --startedCount == 0) {
            isFront = false;
            SocketHelper.stopOnlineTime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
