/*
 * Holds the SDK's process-wide constants and its shared mutable state. The volatile static fields
 * are written in one place and read from others. Volatile makes each write visible to other
 * threads, but it does not make read-then-write updates atomic. The nested interfaces group fixed
 * codes: ad types, agreement kinds, manifest meta-data keys, log tags, socket command codes and
 * message ids, notice kinds, event keys and logout reasons. The socket message classes and report
 * beans in this package read these codes and versions directly.
 */
package com.beldano.sdk;

import android.support.annotation.Keep;

import com.beldano.sdk.bean.SdkConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class Constants {

    public static final boolean IS_HARDCORE_CHANNEL = true;
    /**
     * Being an int, this starts at 0 until something assigns it.
     */
    public static volatile int game_level;
    /*SDK初始化入参*/
    public static volatile String APP_ID = "";//TCP上报使用
    /**
     * The String fields start as "" rather than null, so readers see an empty value before the
     * real one is set.
     */
    public static volatile String APP_KEY = "";
    /*SDK配置数据*/
    public static volatile String GAME_ALIAS = "";
    public static volatile String IMEI = "";
    public static volatile String IMEI2 = "";
    public static volatile String OAID = "";
    public static volatile String ADID = "";
    public static volatile String REPORT_GAME_ID = "";
    /**
     * Volatile covers only the reference; the ArrayList itself is unsynchronized, so replacing the
     * list is visible across threads but changing it in place is not guarded.
     */
    public static volatile List<SdkConfigBean.DataBean.LinkBean> LINK_DATA_LIST = new ArrayList<>();
    public static volatile String AGREEMENT_URL = "";
    public static volatile String PRIVACY_URL = "";
    public static volatile String CHILDREN_URL = "";
    public static volatile String server_id = "";
    public static volatile String role_id = "";
    public static volatile boolean IS_LANDSCAPE = true; //true横屏  false竖屏
    public static volatile boolean IS_ENTER_GAME_MAIN = false; //是否进入游戏主场景
    public static volatile boolean IS_EXE_CMD = false;
    public static volatile boolean IS_SHOW_FIRST_START_DIALOG = false;
    public static volatile boolean IS_WINDOW_FOCUS_CHANGED = false;
    /**
     * Unlike the String fields above, this map and IS_SWITCH_IP have no initializer and stay null
     * until assigned, so readers must check for null.
     */
    public static volatile HashMap<String, String> CONFIG_AD_IDS;
    public static volatile String IS_SWITCH_IP;
    public static volatile boolean OAID_IS_RANDOM_CREATE  = false;

    /**
     * VERSION_NAME feeds EventV3Data.sdk_ver and the app_ver string that SocketReportData builds;
     * VERSION_CODE repeats its digits as an int (3.1.2 -> 312).
     */
    @Keep
    public interface SDKVersionName {
        String VERSION_NAME    = "3.1.2";
        int VERSION_CODE = 312;
    }

    @Keep
    public interface AdType {
        int REWARD = 0;
        int BANNER = 1;
        int INTERSTITIAL = 2;
    }

    @Keep
    public interface AgreementType {
        String PRIVACY = "PRIVACY";
        String AGREEMENT = "AGREEMENT";
        String CHILDREN = "CHILDREN";
    }

    @Keep
    public interface NotifyUserInfoType {
        int NO_NOTIFY = 0;       // 不通知SDK账号信息
        int LOGIN_SUCCESS = 1;  // 正常登录成功
    }

    /**
     * Shares its member name with CoreChannelPayType; one holds the string key and the other holds
     * the int code.
     */
    public interface ChannelType {
        String _JIUYOU = "jiuyou";
    }

    public interface CoreChannelPayType {
        int _JIUYOU = 793;
    }

    /**
     * Look-ups go by the string value, which for AW_CHANNEL_TYPE and AW_CHANNEL_APP_NAME differs
     * from the field name.
     */
    public interface AppMetaDataType {
        String AW_APP_ID = "AW_APP_ID";
        String AW_APP_KEY = "AW_APP_KEY";
        String AW_CHANNEL_ID = "AW_CHANNEL_ID";
        String AW_CHANNEL_TYPE = "AW_SDK_CHANNEL_TYPE";
        String AW_CHANNEL_APP_NAME = "AW_USER_ACTION_SET_ID";
        String AW_CHANNEL_APP_ID = "AW_CHANNEL_APP_ID";
        String AW_CHANNEL_AD_APP_ID = "AW_CHANNEL_AD_APP_ID";
        String AW_SWITCH_IP = "AW_SWITCH_IP";
    }

    public interface LogTag {
        String TAG_OK_HTTP = "aw_okHttp";
        String TAG_SDK_SOCKET = "aw_socket";
        String TAG_SDK_METHOD = "aw_method";
        String TAG_H5_JS = "aw_h5js";
        String TAG_SDK_DIALOG = "aw_dialog";
        String TAG_SDK_EVENT = "aw_event";
        String TAG_SDK_EVENT_GAME = "aw_event_game";
        String TAG_SDK_EVENT_V3 = "aw_event_v3";
    }

    /**
     * SocketMessageEnums casts these codes to short, so any new code must stay within
     * -32768..32767; the current codes 100..214 fit exactly.
     */
    public interface CmdType {
        int HEART_BEAT = 100; // 心跳包
        int VERIFY_TOKEN = 201; // 通知用户登陆
        int GAME_REPORT = 202;
        int AD_REPORT = 203;
        int SAVE_USER_INFO = 204;
        int GET_USER_INFO = 205;
        int SAVE_GAME_CONFIG = 206;
        int GET_GAME_CONFIG = 207;
        int ACTIVE_REPORT = 208;
        int FIRST_START_REPORT = 209;
        int EXCHANGE_GAME_PROP = 210; // 兑换游戏道具
        int GET_DWON_PROP = 211; // 获取下发道具
        int KICK_USER_OFF = 212; // 通知SDK踢出用户
        int STOP_ONLINE_TIME = 213; // SDK停止累计在线时间
        int RESUME_ONLINE_TIME = 214; // SDK继续累计在线时间
    }

    public interface NoticeType {
        String COMMON = "COMMON";
        String ACT = "ACT";
        String IMAGE = "IMAGE";
        String CLOSESERVER = "CLOSESERVER";
    }

    public interface NoticeFreq {
        String ONCE_PER_DAY = "ONCE_PER_DAY";
        String EVERY_TIME = "EVERY_TIME";
    }

    public interface EventKey {
        String SYS_STARTUP = "sys.startup";
        String SYS_EXCEPTION = "sys.exception";
        String APP_SHOW_AGREEMENT_PRIVACY = "app_show_agreement_privacy";
        String APP_AGREEMENT_PRIVACY_CLICK_AGREE = "app_agreement_privacy_click_agree";
        String APP_AGREEMENT_PRIVACY_CLICK_REJECT = "app_agreement_privacy_click_reject";
        String APP_SHOW_BANNER_NOTICE = "app_show_banner_notice";
        String APP_BANNER_NOTICE = "app_banner_notice";
        String APP_REAL_NAME_AUTHENTICATION = "sys.idcard";
        String APP_REAL_NAME_AUTHENTICATION3 = "sys.idcert";
        String APP_UPDATE_SHOW = "app_update_show";
        String APP_UPDATE_CANCEL = "app_update_cancel";
        String APP_UPDATE_START = "app_update_start";
        String APP_PAY_USER_OK = "app_pay_user_ok";
        String APP_PAY_USER_CANCEL = "app_pay_user_cancel";
    }

    public interface LogoutType {
        int SWITCH_ACCOUNT = 1; // by 用户操作
        int NEED_RELOGIN = 2;   // 需重新登录（token 过期 or 账号异常）
        int SCREEN_TIME = 3;    // 游戏进入游戏画面（关闭浮窗）
        int FROM_GAME = 4;      // by 游戏
        int DELETE_ACCOUNT = 5; // 注销账号
    }

    /**
     * Only some commands carry one of these ids: SocketMessageEnums passes them for save/get user
     * data, get config, active and first-start reports and prop exchange, but not for heartbeat,
     * login, save config or online-time messages.
     */
    public interface MsgId {
        int SAVE_USER_GAME_DATA = 10085; // 存储用户游戏数据
        int GET_USER_GAME_DATA = 10086; // 获取用户游戏数据
        int GET_GAME_CONFIG_DATA = 10087; // 获取游戏配置数据
        int ACTIVE_REPORT = 10088; // 激活上报
        int FIRST_START_REPORT = 10089; // 首次启动上报
        int EXCHANGE_GAME_PROP_DATA = 10090; // 兑换游戏道具
    }
}
