/*
 * Lets callers send a socket message and get its reply in two steps: build a Sender, then hand it
 * the callback, which triggers the write.
 */
package com.beldano.sdk.socket.interfaces.conn;

import com.beldano.sdk.bean.SocketMessageProtocol;
import com.beldano.sdk.socket.callback.SimpleCallBack;

public interface IConnectionManager {

    /**
     * Sends a message and routes its reply by the msgId: the message goes out when onCallBack
     * registers the callback.
     */
    Sender upCallbackMessage(SocketMessageProtocol message);

    interface Sender {
        void onCallBack(SimpleCallBack callBack);
    }
}
