/*
 * Models the SDK configuration response. DataBean groups feature switches as 1/0 ints, lists of
 * allowed login and pay types, and nested beans for links, support contacts, the floating ball,
 * login switches, ads, service URLs, the marquee, crash settings, the event-reporting keys,
 * real-name rules, channel ad ids and the socket endpoint.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SdkConfigBean extends BaseHttpResult {

    public DataBean data;

    public static class DataBean implements Serializable {
        public String menu;
        public String name_auth_menu;
        public String brand;
        /**
         * Most int flags here use 1 = on and 0 = off; the two flags in DCBean are the exception.
         */
        public int is_crash_log;//是否开启app错误日志:1=是 0=否
        public int is_no_network;    //未联网弹窗提示 1=开启 0=关闭
        public int is_role_report;    //是否上报角色信息:1=是 0=否
        public int is_socket_log;    //是否开启socket日志:1=是 0=否
        public int is_client_ad_report;    //是否上报广告点击事件:1=是 0=否
        public int is_privacy_modal;    //是否接入隐私政策:1=是 0=否
        /**
         * 1 downloads without a dialog; 2 lets the user choose.
         */
        public int update_type;    //APP下载更新参数，1=不弹窗直接下载 2=选择更新
        public List<String> login_type;        //服务器返回登录类型   account=账号登录 fast=快速登录(1键注册登录)
        public List<String> pay_type;        //服务器返回支付类型
        /**
         * Uses the same LinkBean type that Constants.LINK_DATA_LIST holds.
         */
        public List<LinkBean> link;
        public KefuBean kefu;
        public FloatBallBean float_ball;
        public SwitchBean switch_data;
        public AdvBean adv;    // 平台广告
        public DomainBean domain;
        public BroadcastBean broadcast;
        public ArderBean arder; // 闪退
        public DCBean dc;
        public AuthNameBean name_auth;
        /**
         * Has the same map type as Constants.CONFIG_AD_IDS.
         */
        public HashMap<String, String> channel_ad;
        public TcpBean tcp;

        public static class BroadcastBean implements Serializable {
            public int is_open; // 是否开启走马灯
            public int height;
        }

        public static class AdvBean implements Serializable {
            public String img_normal;
            public String img_full;
            public String jump_url;
            public String package_name;
            public boolean is_show;
        }

        public static class KefuBean implements Serializable {
            public String phone;
            public String qq;
            public String weixin;
            public String contact_kefu;
        }

        public static class LinkBean implements Serializable {
            public String key;
            public String url;
            public String name;
        }

        public static class FloatBallBean implements Serializable {
            public int is_float; //显示游戏悬浮球:1=显示，0=不显示
            public int is_show_banner; //游戏是否开启右侧banner广告栏: 1=显示，0=不显示
            /**
             * Measured in minutes.
             */
            public int float_offset; //游戏悬浮球显示切换时长（分钟为单位）
            /**
             * Stored as a String although its modes are numbered, so compare it with "1", "2" or
             * "3".
             */
            public String type; //游戏悬浮球显示切换方式:1=退出后16次;2=关闭后16次;3=显示浮窗关闭浮窗;
        }

        public static class ArderBean implements Serializable {
            /**
             * Measured in seconds.
             */
            public int no_network_time; // 获取未联网时长上报（秒为单位）
            public int is_arder;
        }

        public static class SwitchBean implements Serializable {
            public int is_fast_login;    // 是否显示游客登录: 1=显示 0=不显示
            public int is_bind_visitor;    // 游客是否弹出绑定账号弹窗:1=弹出 0=不弹出
            public int is_show_login;    // 登录成功弹出游戏公告:1=显示 0=不显示
            public int is_sleep;    // 游戏是否进入睡眠：1=睡眠 0=不睡眠
        }

        public static class DomainBean implements Serializable {
            public String EVENT_URL;
            public String EVENT_URL_V3;
            public String CHANNEL_REPORT;
            public String PAY_URL;
            public String API_BASE_URL_GO;
            public String API_BASE_URL_PHP;
        }

        public static class DCBean implements Serializable {
            public String key;
            public String alias;
            public String awsdk_key;
            public String awsdk_alias;
            /**
             * These two flags are inverted: 0 means report and 1 means don't.
             */
            public int is_report_to_dc_v2; // 是否上报 SDK 事件给 DC V2 :0=是;1=否;
            public int is_report_to_dc_v3; // 是否上报 SDK 事件给 DC V3 :0=是;1=否;
        }

        public static class AuthNameBean implements Serializable {
            public int is_holiday; // 是否是节假日: 0=否;1=是;
            public int exp_limit; // 实名认证是否限制登录: 0=否;1=是;
            public int workday_limit; // 非节假日时间实名认证未验证防沉迷限制
            public int holiday_limit; // 节假日时间实名认证未验证防沉迷限制
            public int expire_guide; // 过期未验证引导方式
            public String name_auth_strategy;
        }

        /**
         * Host and port for the socket connection; port is an int, 0 if absent.
         */
        public static class TcpBean implements Serializable {
            public String host;
            public int port;
        }
    }
}
