/*
 * Debounces clicks with one timestamp shared by all callers, so a click on any button suppresses
 * clicks on every other button within the interval.
 */
package com.beldano.sdk.util;

/**
 * 防重复点击
 */
public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * true when called again within intervalMs of the last accepted call
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) return true;
        // Only accepted clicks move the timestamp. Example with 500 ms: a click at 1000 is
        // accepted, one at 1400 is rejected, and one at 1500 is accepted.
        lastClickTime = now;
        return false;
    }
}
