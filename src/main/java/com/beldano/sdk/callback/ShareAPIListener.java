/*
 * Receives the share result as a single int code.
 */
package com.beldano.sdk.callback;

public interface ShareAPIListener {
    void onResult(int result);
}
