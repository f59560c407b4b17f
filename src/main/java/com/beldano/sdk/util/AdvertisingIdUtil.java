/*
 * Always returns an empty string and ignores context, so callers must treat "" as meaning no
 * advertising id.
 */
package com.beldano.sdk.util;

import android.content.Context;

public class AdvertisingIdUtil {

    /**
     * Google's advertising-id service is absent on this platform, so there is no id: "".
     */
    public static String getGoogleAdId(Context context) {
        return "";
    }
}
