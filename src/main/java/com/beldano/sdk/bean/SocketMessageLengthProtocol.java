/*
 * Tells SocketApi's reader how many header bytes to read and, from those bytes, how long the body
 * is.
 */
package com.beldano.sdk.bean;

import java.nio.ByteBuffer;

/**
 * Reader protocol: a 14-byte header whose last 4 bytes (big-endian) give the body length.
 */
public class SocketMessageLengthProtocol {

    public int getHeaderLength() {
        return 14;
    }

    public int getBodyLength(byte[] header) {
        return ByteBuffer.wrap(header, 10, 4).getInt();
    }
}
