/*
 * Models a login response. The data object carries the account, the token, 1/0 flags for user
 * state, and real-name details such as age and remaining play time.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;

public class LoginResultBean extends BaseHttpResult {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String msg;
        public String type;
        public String token;
        public String account;
        public String show_account;
        public String new_user_pwd;
        public String alias;
        public String pwd;         // 新用户注册时，分配的密码，可用于自动登录
        public int new_user;        // 是否是新用户：1=是;0=否;
        public int new_game_user;        // 是否是游戏新用户：1=是;0=否;
        /**
         * Measured in seconds, not milliseconds.
         */
        public long new_game_user_regtime;        // 游戏新用户注册时间戳，单位秒
        public int is_adult;        // 是否成年:1=是;0=否
        public int is_bind_mobile;  // 是否绑定手机号:1=是;0=否
        public String open_id;         // 【渠道唯一用户标识，厂商无此用户标识字段则为空】
        public int sex;
        public String union_id;

        /**
         * Unlike the other 0/1 flags, this is a String, so compare it with "1", not with 1.
         */
        public String is_cert; // 是否已实名认证:0=否;1=是;
        public int age;            // 实名认证年龄
        /**
         * Play time is in minutes but online_time below is in seconds, so convert before comparing
         * the two.
         */
        public int left_play_time; // 实名认证后剩余游戏时长（按分钟为单位）
        public int online_time;       // 实名认证后已累计在线时长（按秒为单位）
        public String nick_name;              // 昵称
        public String mobile;

        public String reg_channel_id; // 注册渠道
    }
}
