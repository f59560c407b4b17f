/*
 * Receives the player's game data as a single string.
 */
package com.beldano.sdk.callback;

public interface GameUserDataCallback {
    void onSuccessResult(String result);
}
