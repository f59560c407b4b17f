/*
 * Tells whether a context can no longer host UI: null and finishing or destroyed activities count
 * as gone, while any non-Activity context, such as the application, counts as alive.
 */
package com.beldano.sdk.util;

import android.app.Activity;
import android.content.Context;

public class ContextUtil {

    /**
     * true for null, or an Activity that is finishing or destroyed
     */
    public static boolean isDestroy(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
