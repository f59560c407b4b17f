/*
 * Adds a global layout listener to an activity's decor view. The listener compares the visible
 * frame height between layouts and passes the absolute change to the callback.
 */
package com.beldano.sdk.receiver;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the decor view's visible height; a change (keyboard shown or hidden) is reported with
 * the height difference.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardChange(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        // A one-element array, so the lambda can update the last height; 0 means no height has
        // been measured yet.
        final int[] visibleHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only records a baseline. Example: a height of 1920 followed by 1200
            // reports 720, and a return to 1920 reports 720 again.
            if (visibleHeight[0] == 0) {
                visibleHeight[0] = height;
                return;
            }
            if (visibleHeight[0] == height) return;
            int diff = Math.abs(visibleHeight[0] - height);
            visibleHeight[0] = height;
            listener.keyBoardChange(diff);
        });
    }
}
