/*
 * Immutable host and port that SocketApi reads again on every connect attempt.
 */
package com.beldano.sdk.bean;

public class SocketAddress {
    public final String host;
    public final int port;

    public SocketAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
