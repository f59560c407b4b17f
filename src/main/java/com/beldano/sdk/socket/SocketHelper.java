/*
 * Routes the SDK's socket traffic: it starts the connection once, builds requests for login,
 * reports, save data, config and online time, and dispatches both server pushes and per-message
 * replies. Requests go out through sendMsg, which only packs and writes bytes, or through
 * upCallbackMessage, which registers a callback keyed by message ID and switches on that ID to
 * notify the game or update stored flags. Game and ad reports are persisted with MMKVUtils before
 * sending, and a reply reaching the default branch deletes the stored copy, so checkLocalReport
 * can resend whatever remains. Several builders call LoginPresent.handleLogout and send nothing
 * when no token or stored user is found.
 */
package com.beldano.sdk.socket;

import android.support.annotation.NonNull;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.ActiveReportData;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.GameReportData;
import com.beldano.sdk.bean.GameReportExtData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.SocketMessageEnums;
import com.beldano.sdk.bean.SocketMessageProtocol;
import com.beldano.sdk.bean.SocketReadData;
import com.beldano.sdk.bean.SocketReportData;
import com.beldano.sdk.socket.callback.SimpleCallBack;
import com.beldano.sdk.socket.interfaces.conn.IConnectionManager;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MD5Util;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.PermissionsUtil;
import com.beldano.sdk.util.SocketUtils;
import com.beldano.sdk.util.StringZipUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * All members are static, so the two flags below are process-wide state shared by every caller.
 */
public class SocketHelper {

    /**
     * Set by the first init call so later calls return without creating a second connection or
     * heartbeat.
     */
    public static volatile boolean isInitialized = false;
    /**
     * Read by activeReport's delayed task, which abandons the report while this is false.
     */
    public static volatile boolean isConnected = false;

    /**
     * Creates the connection with AwSDK.mApplication as context and only then starts the
     * heartbeat, in that order.
     */
    public static void init() {
        if (isInitialized) return;
        isInitialized = true;
        SocketImpl.init(AwSDK.mApplication);
        SocketImpl.startHeartbeat();
    }

    /**
     * Decodes an unsolicited server frame and acts on its command: item delivery passes the UTF-8
     * body to the game listener, and a kick shows a toast and logs the user out. Unparseable
     * frames and other commands are ignored.
     */
    public static void handleServerPush(SocketReadData mReadSocketData) {
        SocketMessageProtocol message = parseResultData(mReadSocketData);
        if (message != null) {
            short cmd = message.cmd;
            String body = getBodyString(message);
            switch (cmd) {
                case Constants.CmdType.GET_DWON_PROP: {
                    LogTool.w("aw_socket", "收到服务端推送Cmd:" + cmd + ", Body:" + body);
                    AwSDKNotifier.notifyGameIssued(body);
                    break;
                }
                case Constants.CmdType.KICK_USER_OFF: {
                    LogTool.w("aw_socket", "收到服务端推送Cmd:" + cmd + ", Body:" + body);
                    ToastUtil.toastLong("您的账号因为违规操作，已被管理员强制下线");
                    LoginPresent.handleLogout();
                    break;
                }

            }
        }
    }


    public static void upCallbackMessage(SocketMessageProtocol message) {
        if (message == null) return;
        final int msgId = message.getMsgId();
        LogTool.v("aw_socket", "上报msgId：" + msgId);
        IConnectionManager mConnectionManager = SocketApi.getInstance().getConnectionManager();
        // Without a connection manager the message is dropped silently; a persisted report stays
        // stored for checkLocalReport.
        if (mConnectionManager == null) return;
        // The callback is matched by the request's msgId, so replies are dispatched by that ID
        // rather than by the reply's command.
        mConnectionManager.upCallbackMessage(message).onCallBack(new SimpleCallBack(msgId) {
            @Override
            public void onResponse(SocketReadData originReadData) {
                SocketMessageProtocol mResultMessage = parseResultData(originReadData);
                String body = getBodyString(mResultMessage);
                switch (msgId) {
                    case Constants.MsgId.GET_USER_GAME_DATA:
                        // An empty body is passed straight to the game without decompression;
                        // getBodyString returns "" rather than null.
                        if (Kits.Empty.check(body)) {
                            AwSDKNotifier.notifyGameUserInfo(body);
                            return;
                        }
                        LogTool.v("aw_socket", "解压前长度：" + body.length());
                        if (Constants.APP_ID.equals("YOUR_APP_ID")) {
                            //兼容《开心合成》的不同版本，有的解压，有的不解压，这里做兼容
                            //首先判断是否是Json，如果是则不解压，直接返回，否则解压一次
                            if (body.startsWith("{")) {
                                AwSDKNotifier.notifyGameUserInfo(body);
                                LogTool.v("aw_socket", "兼容《开心合成》，不解压。" + body.length());
                                return;
                            }
                            String unCompressStr = StringZipUtil.uncompress(body);
                            if (unCompressStr.startsWith("{")) {
                                AwSDKNotifier.notifyGameUserInfo(unCompressStr);
                                LogTool.v("aw_socket", "兼容《开心合成》，只解压一次。" + unCompressStr.length());
                                return;
                            }
                            // No JSON check after the second pass: whatever two rounds of
                            // uncompress produce is handed to the game.
                            unCompressStr = StringZipUtil.uncompress(unCompressStr);
                            AwSDKNotifier.notifyGameUserInfo(unCompressStr);
                            LogTool.v("aw_socket", "兼容《开心合成》，解压二次。" + unCompressStr.length());
                            return;
                        }
                        AwSDKNotifier.notifyGameUserInfo(body);
                        break;
                    case Constants.MsgId.GET_GAME_CONFIG_DATA:
                        AwSDKNotifier.notifyGameConfigInfo(body);
                        break;
                    // Active and first-start replies only update persisted flags in MMKVUtils;
                    // nothing is passed to the game.
                    case Constants.MsgId.ACTIVE_REPORT:
                        MMKVUtils.setNotNeedActiveReport();
                        break;
                    case Constants.MsgId.FIRST_START_REPORT:
                        MMKVUtils.setNoFirstStartReport();
                        break;
                    case Constants.MsgId.SAVE_USER_GAME_DATA:
                        AwSDKNotifier.notifyGameSaveUserInfo(body);
                        break;
                    case Constants.MsgId.EXCHANGE_GAME_PROP_DATA:
                        AwSDKNotifier.notifyExchangeGameProp(body);
                        break;
                    default:
                        //其余消息（如缓存的上报）收到回执后清除本地缓存
                        MMKVUtils.clearSocketData(msgId);
                        break;
                }
            }
        });
    }


    /**
     * Resends every message still persisted by gameReport or adReport. Each goes through
     * upCallbackMessage without being saved again, so a reply removes it while an unanswered one
     * stays for the next call.
     */
    public static void checkLocalReport() {
        ArrayList<SocketMessageProtocol> messages = MMKVUtils.getSocketDataList();
        if (Kits.Empty.check(messages)) return;
        for (int i = 0; i < messages.size(); i++) {
            upCallbackMessage(messages.get(i));
        }
    }

    /**
     * Re-sends the token check, then, when role reporting is enabled, an "entersvr" report whose
     * time and regTime are both the current Unix time in seconds.
     */
    public static void loginSuccessReport() {
        verifyToken();
        if (SDKConfigPresent.IS_ROLE_REPORT) {
            GameReportData reportData = new GameReportData();
            reportData.reportType = "entersvr";
            reportData.time = System.currentTimeMillis() / 1000;
            reportData.regTime = System.currentTimeMillis() / 1000;
            gameReport(reportData);
        }
    }

    /**
     * Sends a login message with an empty SocketReportData through sendMsg, so no reply is handled
     * here. It does nothing when no user is stored.
     */
    public static void verifyToken() {
        LoginResultBean.DataBean localUserInfo = MMKVUtils.getUserInfo();
        if (localUserInfo == null) return;
        sendMsg(new SocketMessageEnums.LoginMsg(getHeader(), FastJsonUtils.toJson(new SocketReportData())));
    }

    /**
     * The stored flag is checked twice, before scheduling and again inside the task two seconds
     * later, so a change in between still stops the send. The task also drops the report when the
     * socket is not connected or permissions are not granted.
     */
    public static void activeReport() {
        if (MMKVUtils.isNeedActiveReport()) return;
        MainLooper.getInstance().postDelayed(() -> {
            if(!isConnected) return;
            if(!PermissionsUtil.hasPermission) return;
            if (MMKVUtils.isNeedActiveReport()) return;
            ActiveReportData activeReportData = new ActiveReportData();
            if (Kits.Empty.check(activeReportData.channel_id)) activeReportData.channel_id = "0";
            // The device ID prefers the IMEI and falls back to the OAID when the IMEI is empty.
            // The carrier is left unset when DeviceUtil reports "unknow".
            activeReportData.device_id = !Kits.Empty.check(Constants.IMEI) ? Constants.IMEI : Constants.OAID;
            String carrier = DeviceUtil.getProvidersName();
            if (!carrier.equals("unknow")) activeReportData.carrier = carrier;
            activeReportData.screen = DeviceUtil.getScreen();
            String activeBody = FastJsonUtils.toJson(activeReportData);
            SocketMessageProtocol mMessage = new SocketMessageEnums.ActiveReportMsg(getHeader(), activeBody);
            upCallbackMessage(mMessage);
        }, 2000L);
    }

    //角色上报
    public static void gameReport(@NonNull GameReportData reportData) {
        // A missing stored user logs the player out and drops the report.
        LoginResultBean.DataBean localUserInfo = MMKVUtils.getUserInfo();
        if (localUserInfo == null) {
            LoginPresent.handleLogout();
            return;
        }

        // "custom" reports are not sent over the socket. The ext JSON must parse to a
        // GameReportExtData with a non-empty event_name, and the event is then queued locally
        // through saveEventData. Any failed check only logs and returns.
        if (reportData.reportType.equals("custom")) {
            EventData.EventsBean bean = new EventData.EventsBean();
            if (reportData.ext == null) {
                LogTool.e("ext is null");
                return;
            }
            GameReportExtData extData = FastJsonUtils.toObj(reportData.ext, GameReportExtData.class);
            if (extData == null) {
                LogTool.e("gameReportExtData is null");
                return;
            }
            if (Kits.Empty.check(extData.event_name)) {
                LogTool.e("custom ---- eventName is null");
                return;
            }
            bean.event = extData.event_name;
            bean.properties = extData.event_properties;
            MMKVUtils.saveEventData(bean);
            return;
        }

        // Other report types become a flat map that is JSON-encoded, wrapped in SocketReportData
        // and encoded again, so the body holds nested JSON.
        Map<String, Object> upData = new HashMap<>();
        upData.put("appid", Constants.APP_ID);
        upData.put("channelid", ChannelManage.channelId);
        upData.put("imei", Constants.IMEI);
        upData.put("imei2", Constants.IMEI2);
        upData.put("oaid", Constants.OAID);
        upData.put("openid", localUserInfo.account);
        upData.put("eventtype", reportData.reportType);
        upData.put("nickname", reportData.nickName);
        upData.put("serverid", reportData.serverId);
        upData.put("roleid", reportData.roleId);
        upData.put("posttime", reportData.time);
        upData.put("regtime", reportData.regTime);
        upData.put("level", reportData.level);
        upData.put("ext", reportData.ext);
        // The signature is an MD5 of app ID, channel ID, level, account and time, concatenated in
        // that order with a fixed suffix; reordering or changing fields changes the sign.
        String signStr = Constants.APP_ID + ChannelManage.channelId + reportData.level + localUserInfo.account + reportData.time + "YOUR_SIGN_KEY";
        String sign = MD5Util.md5Encode(signStr);
        upData.put("sign", sign);
        SocketReportData socketReportData = new SocketReportData(FastJsonUtils.toJson(upData));
        String body = FastJsonUtils.toJson(socketReportData);
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646. This ID both keys the reply callback
        // and identifies the stored copy.
        int msgId = new Random().nextInt(Integer.MAX_VALUE);
        SocketMessageProtocol mMessage = new SocketMessageEnums.GameReportMsg(getHeader(), msgId, body);
        // Persisted before sending so that checkLocalReport can resend the report if no reply
        // arrives; the reply's default branch deletes it.
        MMKVUtils.saveSocketData(mMessage);
        upCallbackMessage(mMessage);
    }

    //广告上报
    public static void adReport(@NonNull AdReportData reportData) {
        // The token is taken from storage, not from the caller. An empty token logs out without
        // sending or storing anything.
        reportData.setToken(MMKVUtils.getToken());
        if (Kits.Empty.check(reportData.getToken())) {
            LoginPresent.handleLogout();
            return;
        }
        SocketReportData socketReportData = new SocketReportData(FastJsonUtils.toJson(reportData));
        String body = FastJsonUtils.toJson(socketReportData);
        int msgId = new Random().nextInt(Integer.MAX_VALUE);
        // Follows the same persist-then-send path as gameReport, keyed by a fresh random ID.
        SocketMessageProtocol mMessage = new SocketMessageEnums.AdReportMsg(getHeader(), msgId, body);
        MMKVUtils.saveSocketData(mMessage);
        upCallbackMessage(mMessage);
    }


    //存储玩家数据
    public static void saveUserGameData(String data) {
        // Not persisted, so checkLocalReport does not retry a save lost before its reply. The
        // reply goes to notifyGameSaveUserInfo.
        if (Kits.Empty.check(MMKVUtils.getToken())) {
            LoginPresent.handleLogout();
            return;
        }

        SocketReportData socketReportData = new SocketReportData(data);
        String body = FastJsonUtils.toJson(socketReportData);
        SocketMessageProtocol mMessage = new SocketMessageEnums.SaveUserInfoMsg(getHeader(), body);
        upCallbackMessage(mMessage);
    }

    /**
     * The reply is routed to the GET_USER_GAME_DATA branch, which may decompress the body before
     * notifying the game.
     */
    public static void getUserGameData() {
        if (Kits.Empty.check(MMKVUtils.getToken())) {
            LoginPresent.handleLogout();
            return;
        }
        SocketReportData socketReportData = new SocketReportData();
        String body = FastJsonUtils.toJson(socketReportData);
        SocketMessageProtocol mMessage = new SocketMessageEnums.GetUserGameMsg(getHeader(), body);
        upCallbackMessage(mMessage);
    }

    //存储存档
    public static void saveGameConfigData(String key, String data) {
        // Unlike getGameConfigData, this uses sendMsg, so no reply callback is registered and no
        // token check is made.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("value", data);
        String body = FastJsonUtils.toJson(new SocketReportData(FastJsonUtils.toJson(map)));
        sendMsg(new SocketMessageEnums.SaveGameConfigMsg(getHeader(), body));
    }

    //获取存档
    public static void getGameConfigData(String key) {
        // Only the key is sent, as a one-entry JSON map inside SocketReportData. The reply body
        // goes to notifyGameConfigInfo.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        String body = FastJsonUtils.toJson(new SocketReportData(FastJsonUtils.toJson(map)));
        SocketMessageProtocol mMessage = new SocketMessageEnums.GetGameConfigMsg(getHeader(), body);
        upCallbackMessage(mMessage);
    }


    //兑换游戏道具
    public static void getGameDownDropData(String data, String extData) {
        if (Kits.Empty.check(MMKVUtils.getToken())) {
            LoginPresent.handleLogout();
            return;
        }
        SocketReportData socketReportData = new SocketReportData(data);
        // extData travels as the ext field next to data. The reply goes to notifyExchangeGameProp.
        socketReportData.ext = extData;
        String body = FastJsonUtils.toJson(socketReportData);
        SocketMessageProtocol mMessage = new SocketMessageEnums.ExchangeGameProp(getHeader(), body);
        upCallbackMessage(mMessage);
    }

    public static void stopOnlineTime() {
        // Sent without a token check, unlike resumeOnlineTime, which returns silently when no
        // token is stored.
        String netData = FastJsonUtils.toJson(new SocketReportData());
        LogTool.e("切换到后台，停止计时");
        sendMsg(new SocketMessageEnums.stopOnlineTime(getHeader(), netData));
    }

    public static void resumeOnlineTime() {
        if (Kits.Empty.check(MMKVUtils.getToken())) return;
        LogTool.e("切换到前台，恢复计时");
        String netData = FastJsonUtils.toJson(new SocketReportData());
        sendMsg(new SocketMessageEnums.resumeOnlineTime(getHeader(), netData));
    }

    /**
     * Synchronized on the class so concurrent callers hand whole packed frames to upBytes one at a
     * time. No reply is awaited.
     */
    public static synchronized void sendMsg(SocketMessageProtocol message) {
        SocketApi.getInstance().upBytes(message.pack());
    }

    public static void destroyConnection() {
        SocketApi.getInstance().destroyConnection();
    }

    /**
     * 4字节头编码
     */
    private static int getHeader() {
        // Only the last of the four bytes is set, to 18. SocketUtils.byteArrayToInt turns the
        // array into the header int that every message here is built with.
        byte[] bytes = new byte[4];
        bytes[3] = 18;
        return SocketUtils.byteArrayToInt(bytes);
    }

    private static SocketMessageProtocol parseResultData(SocketReadData originReadData) {
        if (originReadData == null) return null;
        // The reader delivers header and body separately, and they are rejoined so
        // parseMsgProtocol sees the full frame. A null read yields null, which getBodyString maps
        // to an empty body.
        byte[] bytes = SocketUtils.concatBytes(originReadData.getHeaderData(), originReadData.getBodyBytes());
        return SocketUtils.parseMsgProtocol(bytes);
    }


    private static String getBodyString(SocketMessageProtocol message) {
        // Never returns null: a null message or a null or empty body gives "", otherwise the bytes
        // are decoded as UTF-8.
        String body = "";
        if (message == null) return body;
        byte[] dataArr = message.getBody();
        if (dataArr != null && dataArr.length > 0) {
            body = new String(dataArr, StandardCharsets.UTF_8);
        }
        return body;
    }
}
