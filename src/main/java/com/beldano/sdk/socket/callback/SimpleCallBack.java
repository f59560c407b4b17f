/*
 * Subclasses implement onResponse; SocketApi keys the handler by the sent message's msgId, not by
 * getMsgId, and calls it at most once.
 */
package com.beldano.sdk.socket.callback;

import com.beldano.sdk.bean.SocketReadData;

/**
 * Waits for the reply to the message with this msgId; called on the main looper.
 */
public abstract class SimpleCallBack {
    private final int msgId;

    public SimpleCallBack(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }

    public abstract void onResponse(SocketReadData data);
}
