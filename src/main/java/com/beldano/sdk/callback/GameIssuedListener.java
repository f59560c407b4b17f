/*
 * Called with a name when something is issued to the game.
 */
package com.beldano.sdk.callback;

public interface GameIssuedListener {
    void issued(String name);
}
