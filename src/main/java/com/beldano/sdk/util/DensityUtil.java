/*
 * Converts dp to pixels with the application's display density, rounding to nearest: 10 dp at
 * density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
 */
package com.beldano.sdk.util;

import com.beldano.sdk.AwSDK;

public class DensityUtil {

    public static int dp2px(float dp) {
        float density = AwSDK.mApplication.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
