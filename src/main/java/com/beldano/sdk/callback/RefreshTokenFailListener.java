/*
 * Called with no arguments when a token refresh fails.
 */
package com.beldano.sdk.callback;

public interface RefreshTokenFailListener {
    void onFail();
}
