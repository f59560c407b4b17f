/*
 * Receives the online flag on success or a message on failure.
 */
package com.beldano.sdk.callback;

public interface UserOnlineStatusListener {
    void onSuccess(int isOnline);
    void onFail(String msg);
}
