/*
 * Told whether the player confirmed or cancelled leaving the game.
 */
package com.beldano.sdk.callback;

public interface ExitListener {
    void onSuccess();
    void onCancel();
}
