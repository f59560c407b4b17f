/*
 * Configures the shared SocketApi connection and its heartbeat; SocketHelper.init calls init and
 * then startHeartbeat.
 */
package com.beldano.sdk.socket;

import android.content.Context;
import android.support.annotation.NonNull;

import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.SocketAddress;
import com.beldano.sdk.bean.SocketMessageEnums;
import com.beldano.sdk.bean.SocketMessageLengthProtocol;
import com.beldano.sdk.socket.config.SocketOptions;

import java.nio.ByteBuffer;

public class SocketImpl {
    public static void init(@NonNull Context context) {
        // Connects to SocketApi.SOCKET_HOST on port 8041. Frames are split by
        // SocketMessageLengthProtocol, IDs come from MsgIdFactoryImpl, and the heartbeat runs
        // every 10000 ms.
        SocketOptions socketOptions = new SocketOptions.Builder()
                .setSocketAddress(new SocketAddress(SocketApi.SOCKET_HOST, 8041))
                .setMsgIDFactory(new MsgIdFactoryImpl())
                .setReaderProtocol(new SocketMessageLengthProtocol())
                .setHeartbeatFreq(10000L)
                .build();
        SocketApi.getInstance().options(socketOptions).createConnection(context);
    }

    public static void startHeartbeat() {
        // The heartbeat frame is packed once. A reply counts as a heartbeat ack when its first two
        // header bytes, read as a big-endian short by ByteBuffer's default order, equal
        // HEART_BEAT.
        SocketApi.getInstance().startHeartBeat(new SocketMessageEnums.HeartBeatMsg().pack(), originReadData -> {
            ByteBuffer wrapped = ByteBuffer.wrap(originReadData.getHeaderData());
            short rspCmd = wrapped.getShort();
            //心跳回包的命令号为100
            return rspCmd == Constants.CmdType.HEART_BEAT;
        });
    }

}
