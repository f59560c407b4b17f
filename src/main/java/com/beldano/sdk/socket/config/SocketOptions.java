/*
 * Immutable settings for SocketApi: where to connect, how to read frame lengths and msgIds, and
 * the heartbeat interval in ms. They are built with Builder; any setter left uncalled leaves its
 * field null or 0, and SocketApi uses the address, the protocol and the msgId factory without null
 * checks.
 */
package com.beldano.sdk.socket.config;

import com.beldano.sdk.bean.SocketAddress;
import com.beldano.sdk.bean.SocketMessageLengthProtocol;
import com.beldano.sdk.socket.MsgIdFactoryImpl;

public class SocketOptions {
    public final SocketAddress socketAddress;
    public final MsgIdFactoryImpl msgIdFactory;
    public final SocketMessageLengthProtocol readerProtocol;
    /** 心跳间隔（毫秒） */
    public final long heartbeatFreq;

    /**
     * Copies the builder's values, so later changes to the builder do not affect an instance
     * already built.
     */
    private SocketOptions(Builder builder) {
        socketAddress = builder.socketAddress;
        msgIdFactory = builder.msgIdFactory;
        readerProtocol = builder.readerProtocol;
        heartbeatFreq = builder.heartbeatFreq;
    }

    public static class Builder {
        private SocketAddress socketAddress;
        private MsgIdFactoryImpl msgIdFactory;
        private SocketMessageLengthProtocol readerProtocol;
        /**
         * Passed to Thread.sleep by the heartbeat thread, so it must not be negative.
         */
        private long heartbeatFreq;

        public Builder setSocketAddress(SocketAddress socketAddress) {
            this.socketAddress = socketAddress;
            return this;
        }

        public Builder setMsgIDFactory(MsgIdFactoryImpl msgIdFactory) {
            this.msgIdFactory = msgIdFactory;
            return this;
        }

        public Builder setReaderProtocol(SocketMessageLengthProtocol readerProtocol) {
            this.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setHeartbeatFreq(long heartbeatFreq) {
            this.heartbeatFreq = heartbeatFreq;
            return this;
        }

        public SocketOptions build() {
            return new SocketOptions(this);
        }
    }
}
