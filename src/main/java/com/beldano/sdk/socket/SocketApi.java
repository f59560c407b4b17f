/*
 * Singleton TCP client for the SDK socket. createConnection starts a daemon thread that connects
 * to options.socketAddress, sets SocketHelper.isConnected and posts the token check and the
 * reports to the main looper. That thread then reads length-prefixed frames until the stream
 * fails. ConnectionManager registers a reply callback under the message's msgId before sending,
 * and readLoop removes it when a frame with that msgId arrives. options must be set before
 * createConnection or startHeartBeat, because both threads read it without checks.
 */
package com.beldano.sdk.socket;

import android.content.Context;

import com.beldano.sdk.bean.SocketAddress;
import com.beldano.sdk.bean.SocketMessageLengthProtocol;
import com.beldano.sdk.bean.SocketMessageProtocol;
import com.beldano.sdk.bean.SocketReadData;
import com.beldano.sdk.socket.callback.SimpleCallBack;
import com.beldano.sdk.socket.config.SocketOptions;
import com.beldano.sdk.socket.interfaces.conn.IConnectionManager;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MainLooper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain TCP client. A background thread connects, reads frames and, when the connection is lost,
 * reconnects after 3 s unless destroyConnection was called. A frame is dropped when the heartbeat
 * listener claims it, else goes to the callback waiting for its msgId, else to
 * SocketHelper.handleServerPush; both on the main looper.
 */
public class SocketApi {
    private static final String TAG = "aw_socket";
    public static String SOCKET_HOST = "usercn-socket.vendor-one.example";
    private static final SocketApi INSTANCE = new SocketApi();

    /**
     * Concurrent because callbacks are added on caller threads and removed on the reader thread.
     */
    private final Map<Integer, SimpleCallBack> callBacks = new ConcurrentHashMap<>();
    private final IConnectionManager connectionManager = new ConnectionManager();
    private volatile SocketOptions options;
    private volatile HeartBeatListener heartBeatListener;
    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean destroyed;

    public interface HeartBeatListener {
        /** true: the frame is a heartbeat reply and is dropped */
        boolean isHeartBeat(SocketReadData data);
    }

    public static SocketApi getInstance() {
        return INSTANCE;
    }

    public SocketApi options(SocketOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Clears destroyed first, so a connection that was torn down can be started again; each call
     * starts a new connect thread.
     */
    public void createConnection(Context context) {
        destroyed = false;
        startThread(this::connectLoop, "aw-socket");
    }

    public IConnectionManager getConnectionManager() {
        return connectionManager;
    }

    /**
     * Without a connection the bytes are dropped.
     */
    public synchronized void upBytes(byte[] bytes) {
        // synchronized stops writes from the heartbeat thread and from callers from interleaving
        // their frames. out is read once into a local, so a disconnect that sets it to null cannot
        // land between the check and the write.
        OutputStream os = out;
        if (!SocketHelper.isConnected || os == null) {
            LogTool.e("socket未连接，丢弃" + bytes.length + "字节");
            return;
        }
        try {
            os.write(bytes);
            os.flush();
        } catch (IOException e) {
            LogTool.e("socket发送失败：" + e.getMessage());
        }
    }

    /**
     * Sends the packet every heartbeatFreq ms while connected.
     */
    public void startHeartBeat(byte[] packet, HeartBeatListener listener) {
        heartBeatListener = listener;
        // The thread sleeps first, so the first heartbeat goes out one heartbeatFreq after this
        // call; the thread ends only when interrupted.
        startThread(() -> {
            while (true) {
                try {
                    Thread.sleep(options.heartbeatFreq);
                } catch (InterruptedException e) {
                    return;
                }
                if (SocketHelper.isConnected) upBytes(packet);
            }
        }, "aw-socket-heartbeat");
    }

    public void destroyConnection() {
        // destroyed is set before the close, so when the close makes the blocked read throw,
        // connectLoop sees the flag and returns instead of reconnecting.
        destroyed = true;
        SocketHelper.isConnected = false;
        Socket s = socket;
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void connectLoop() {
        while (!destroyed) {
            SocketAddress address = options.socketAddress;
            try (Socket s = new Socket(address.host, address.port)) {
                socket = s;
                // Catches a destroyConnection that ran while the connect was still in progress,
                // when there was no socket for it to close; returning here lets try-with-resources
                // close the new socket.
                if (destroyed) return;
                out = s.getOutputStream();
                SocketHelper.isConnected = true;
                LogTool.v(TAG, "socket已连接：" + address.host + ":" + address.port);
                // Posted to the main looper, so these steps run after isConnected is true and off
                // the socket thread.
                MainLooper.getInstance().post(() -> {
                    SocketHelper.verifyToken();
                    SocketHelper.checkLocalReport();
                    SocketHelper.activeReport();
                });
                readLoop(new DataInputStream(s.getInputStream()));
            } catch (IOException e) {
                LogTool.e("socket断开：" + e);
            }
            SocketHelper.isConnected = false;
            out = null;
            if (destroyed) return;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void readLoop(DataInputStream in) throws IOException {
        SocketMessageLengthProtocol protocol = options.readerProtocol;
        while (true) {
            byte[] header = new byte[protocol.getHeaderLength()];
            // readFully blocks until the whole header arrives and throws EOFException if the peer
            // closes, which ends readLoop.
            in.readFully(header);
            // Example: header bytes 10 to 13 holding 0x00000020 give a 32-byte body.
            byte[] body = new byte[protocol.getBodyLength(header)];
            in.readFully(body);
            SocketReadData data = new SocketReadData(header, body);
            HeartBeatListener listener = heartBeatListener;
            // Heartbeat replies are filtered first, so they never consume a waiting callback.
            if (listener != null && listener.isHeartBeat(data)) continue;
            // remove rather than get, so each callback fires at most once; a frame with no waiting
            // msgId is treated as a server push.
            SimpleCallBack callBack = callBacks.remove(options.msgIdFactory.getMsgId(header));
            if (callBack != null) {
                MainLooper.getInstance().post(() -> callBack.onResponse(data));
            } else {
                MainLooper.getInstance().post(() -> SocketHelper.handleServerPush(data));
            }
        }
    }

    private static void startThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private class ConnectionManager implements IConnectionManager {
        @Override
        public Sender upCallbackMessage(SocketMessageProtocol message) {
            return callBack -> {
                // Registered before sending, so a reply that arrives at once still finds its
                // callback; a second message with the same msgId replaces the earlier callback.
                callBacks.put(message.getMsgId(), callBack);
                upBytes(message.pack());
            };
        }
    }
}
