/*
 * Reply of an online status query; data.is_online holds the flag, coded as listed on that field.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;

public class UserOnLineBean extends BaseHttpResult {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int is_online;    // 1=在线 0=离线
    }
}
