/*
 * Receives the OAID; the IMEI pair callback is optional and has an empty default.
 */
package com.beldano.sdk.callback;

public interface DeviceCodeCallback {
    void onResultOAId(String oaid);

    default void onResultIMEI(String imei, String imei2) {
    }
}
