/*
 * Called once an order check succeeds; it carries no data.
 */
package com.beldano.sdk.callback;

public interface IndentCheckListener {
    void onSuccess();
}
