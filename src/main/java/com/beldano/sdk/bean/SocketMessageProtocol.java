/*
 * Builds one outgoing socket frame from cmd, head, msgId and body; pack() writes the header fields
 * in that order, followed by the body, into a single array.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * One socket frame. Header 14 bytes, big-endian: cmd (2) | head (4) | msgId (4) | body length (4),
 * then the body.
 */
public class SocketMessageProtocol implements Serializable {
    public short cmd;
    private final int head;
    private final int msgId;
    private final byte[] body;

    public SocketMessageProtocol(short cmd, int head, byte[] body) {
        this(cmd, head, 0, body);
    }

    public SocketMessageProtocol(short cmd, int head, int msgId, byte[] body) {
        this.cmd = cmd;
        this.head = head;
        this.msgId = msgId;
        this.body = body;
    }

    public int getMsgId() {
        return msgId;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] pack() {
        // Example: a 5-byte body gives a 19-byte array whose bytes 10 to 13 hold 5, the place
        // where SocketMessageLengthProtocol reads the length; a null body throws here.
        return ByteBuffer.allocate(14 + body.length)
                .putShort(cmd).putInt(head).putInt(msgId).putInt(body.length).put(body).array();
    }
}
