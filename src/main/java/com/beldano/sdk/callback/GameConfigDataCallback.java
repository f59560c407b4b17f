/*
 * Receives the game's config data as a single string.
 */
package com.beldano.sdk.callback;

public interface GameConfigDataCallback {
    void onSuccessResult(String result);
}
