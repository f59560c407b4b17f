/*
 * Told the saved data on success or an error message on failure.
 */
package com.beldano.sdk.callback;

public interface SaveUserGameDataCallback {
    void onSuccess(String data);
    void onFailed(String msg);
}
