/*
 * Pairs the raw header and body bytes of one received frame, as produced by SocketApi.readLoop, so
 * handlers can decode either part.
 */
package com.beldano.sdk.bean;

/**
 * A received frame, split into its header and body bytes.
 */
public class SocketReadData {
    private final byte[] headerData;
    private final byte[] bodyBytes;

    public SocketReadData(byte[] headerData, byte[] bodyBytes) {
        this.headerData = headerData;
        this.bodyBytes = bodyBytes;
    }

    public byte[] getHeaderData() {
        return headerData;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
