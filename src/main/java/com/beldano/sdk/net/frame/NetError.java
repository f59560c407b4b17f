/*
 * Exception that carries a numeric type next to its message; BaseHttpListener checks that type for
 * 401.
 */
package com.beldano.sdk.net.frame;

/**
 * Request failure. type is the server's code, the HTTP status, or -1 for anything else.
 */
public class NetError extends Exception {
    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
