/*
 * Receives a command's result string, or its code and error message.
 */
package com.beldano.sdk.callback;

public interface ExeCmdListener {
    void onSuccess(String cmd, String result);
    void onFail(String cmd, int code, String errorMsg);
}
