/*
 * Keeps SDK state in the default MMKV store: the current user and per-account copies as JSON, the
 * token, the last SDK config, a JSON array of pending socket messages, and several flags and
 * timestamps. Socket entries are appended by saveSocketData, read back by getSocketDataList for
 * resending, and removed by clearSocketData when their msgId is acknowledged. Those three are
 * synchronized, so read-modify-write cycles on the stored array do not interleave. The event
 * helpers forward to EventDataV2Present.
 */
package com.beldano.sdk.util;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.bean.SocketMessageProtocol;
import com.beldano.sdk.ui.present.EventDataV2Present;
import com.beldano.sdk.util.fastjson.FastJsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * 本地存储：用户信息、token、SDK配置、待上报的socket数据和各种标记。
 */
public class MMKVUtils {
    /**
     * Opened when the class loads, so MMKV must be initialized before any member of this class is
     * touched.
     */
    public static MMKV kv = MMKV.defaultMMKV();

    private static final String KEY_USER = "aw_sdk_sp_user_info";
    /**
     * The prefix plus an account name keys a per-account copy of the user, for example
     * aw_sdk_sp_user_info_player01.
     */
    private static final String KEY_USER_PREFIX = "aw_sdk_sp_user_info_";
    private static final String KEY_TOKEN = "aw_sdk_sp_token";
    private static final String KEY_SDK_CONFIG = "aw_sdk_sp_sdk_config";
    private static final String KEY_SOCKET_DATA = "aw_sdk_sp_socket_data";
    private static final String KEY_ACTIVE_REPORT = "aw_sdk_sp_active_report";
    private static final String KEY_FIRST_START_REPORT = "aw_sdk_sp_first_start_report";
    private static final String KEY_TEXT_CHECKED_TIME = "aw_sdk_sp_text_checked_time";
    private static final String KEY_IMAGE_CHECKED_TIME = "aw_sdk_sp_image_checked_time";
    private static final String KEY_RANDOM_OAID = "aw_sdk_sp_random_oaid";

    /**
     * 保存用户信息和token；LOGIN_SUCCESS 时通知游戏
     */
    public static void saveUserInfo(LoginResultBean.DataBean data, int type) {
        String json = FastJsonUtils.toJson(data);
        kv.putString(KEY_USER, json);
        // The per-account copy is skipped when account is null or empty, while KEY_USER is always
        // overwritten.
        if (!Kits.Empty.check(data.account)) kv.putString(KEY_USER_PREFIX + data.account, json);
        // A null token is stored as "", which is also what getToken returns when nothing is
        // stored.
        kv.putString(KEY_TOKEN, data.token == null ? "" : data.token);
        // Other type values save without notifying the game.
        if (type == Constants.NotifyUserInfoType.LOGIN_SUCCESS) AwSDKNotifier.notifyUserInfo(data, 0);
    }

    public static LoginResultBean.DataBean getUserInfo() {
        String json = kv.getString(KEY_USER, "");
        // null when no user is stored, including after logOut.
        return Kits.Empty.check(json) ? null : FastJsonUtils.toObj(json, LoginResultBean.DataBean.class);
    }

    public static void deleteUserInfo(String account) {
        // Removes only the per-account copy; the current user and token stay.
        kv.remove(KEY_USER_PREFIX + account);
    }

    public static void logOut() {
        // Clears the current user and token but keeps every per-account copy.
        kv.remove(KEY_USER);
        kv.remove(KEY_TOKEN);
    }

    public static String getToken() {
        return kv.getString(KEY_TOKEN, "");
    }

    public static void saveSdkConfig(SdkConfigBean.DataBean data) {
        kv.putString(KEY_SDK_CONFIG, FastJsonUtils.toJson(data));
    }

    public static SdkConfigBean.DataBean getSdkConfig() {
        String json = kv.getString(KEY_SDK_CONFIG, "");
        // null until a config has been saved by saveSdkConfig.
        return Kits.Empty.check(json) ? null : FastJsonUtils.toObj(json, SdkConfigBean.DataBean.class);
    }

    public static void saveEventData(String eventKey) {
        EventDataV2Present.saveEventData(eventKey);
    }

    public static void saveEventData(EventData.EventsBean eventsBean) {
        EventDataV2Present.saveEventData(eventsBean);
    }

    /**
     * 缓存socket上报（cmd、msgId、Base64的body），收到回执后由 clearSocketData 清除
     */
    public static synchronized void saveSocketData(SocketMessageProtocol message) {
        JSONArray list = getSocketArray();
        JSONObject item = new JSONObject();
        item.put("cmd", message.cmd);
        item.put("msgId", message.getMsgId());
        // The body bytes are stored as Base64 text so they fit in a JSON string field.
        item.put("body", Base64.encodeToString(message.getBody(), Base64.NO_WRAP));
        list.add(item);
        // The whole array is rewritten on every change, so each write costs more as pending
        // messages accumulate.
        kv.putString(KEY_SOCKET_DATA, list.toJSONString());
    }

    public static synchronized ArrayList<SocketMessageProtocol> getSocketDataList() {
        ArrayList<SocketMessageProtocol> messages = new ArrayList<>();
        // Stored text that is empty or fails to parse reads as an empty list.
        for (Object o : getSocketArray()) {
            JSONObject item = (JSONObject) o;
            // 客户端的 head 固定为 18
            messages.add(new SocketMessageProtocol(item.getShortValue("cmd"), 18, item.getIntValue("msgId"),
                    Base64.decode(item.getString("body"), Base64.NO_WRAP)));
        }
        return messages;
    }

    public static synchronized void clearSocketData(int msgId) {
        JSONArray list = getSocketArray();
        // Every entry with that msgId is removed; an unknown msgId leaves the contents unchanged,
        // but the array is still rewritten.
        list.removeIf(o -> ((JSONObject) o).getIntValue("msgId") == msgId);
        kv.putString(KEY_SOCKET_DATA, list.toJSONString());
    }

    private static JSONArray getSocketArray() {
        String json = kv.getString(KEY_SOCKET_DATA, "");
        try {
            if (!Kits.Empty.check(json)) return JSON.parseArray(json);
        } catch (Exception e) {
            LogTool.e(e);
        }
        // Empty or unparseable stored text gives a fresh empty array, so callers never receive
        // null.
        return new JSONArray();
    }

    /**
     * true once the active report was answered (setNotNeedActiveReport), so it is not sent again
     */
    public static boolean isNeedActiveReport() {
        return kv.getBoolean(KEY_ACTIVE_REPORT, false);
    }

    public static void setNotNeedActiveReport() {
        kv.putBoolean(KEY_ACTIVE_REPORT, true);
    }

    public static void setNoFirstStartReport() {
        kv.putBoolean(KEY_FIRST_START_REPORT, true);
    }

    /**
     * 0 when no time has been stored.
     */
    public static long getTextLastCheckedTime() {
        return kv.getLong(KEY_TEXT_CHECKED_TIME, 0L);
    }

    public static void setTextLastCheckedTime(long time) {
        kv.putLong(KEY_TEXT_CHECKED_TIME, time);
    }

    public static long getImageLastCheckedTime() {
        return kv.getLong(KEY_IMAGE_CHECKED_TIME, 0L);
    }

    public static void setImageLastCheckedTime(long time) {
        kv.putLong(KEY_IMAGE_CHECKED_TIME, time);
    }

    /**
     * "" until a random id has been stored.
     */
    public static String getRandomOaId() {
        return kv.getString(KEY_RANDOM_OAID, "");
    }

    public static void setRandomOaId(String oaId) {
        kv.putString(KEY_RANDOM_OAID, oaId);
    }
}
