/*
 * Called when a payment flow finishes, with no result attached.
 */
package com.beldano.sdk.callback;

public interface PayFinishListener {
    void onFinish();
}
