/*
 * Reports a payment's success, its failure with a message, or its cancel, each keyed by the game's
 * order id.
 */
package com.beldano.sdk.callback;

public interface PayListener {
    void onSuccess(String cpOrderId, String sdkOrderId, String payType);
    void onFail(String cpOrderId, String sdkOrderId, String payType, String errorMsg);
    void onCancel(String cpOrderId);
}
