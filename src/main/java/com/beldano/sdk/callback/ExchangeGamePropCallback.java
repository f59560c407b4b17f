/*
 * Receives the result of a game prop exchange as a string.
 */
package com.beldano.sdk.callback;

public interface ExchangeGamePropCallback {
    void onSuccessResult(String result);
}
