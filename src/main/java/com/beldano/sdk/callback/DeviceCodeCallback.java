package com.beldano.sdk.callback;

public interface DeviceCodeCallback {
    void onResultOAId(String oaid);
}
