/*
 * Reads a reply's msgId, which SocketApi uses to find the callback waiting for it.
 */
package com.beldano.sdk.socket;

import java.nio.ByteBuffer;

/**
 * Takes the msgId out of a frame header (bytes 6..9, big-endian).
 */
public class MsgIdFactoryImpl {

    public int getMsgId(byte[] header) {
        return ByteBuffer.wrap(header, 6, 4).getInt();
    }
}
