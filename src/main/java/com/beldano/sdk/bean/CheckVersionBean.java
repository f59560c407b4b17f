/*
 * Reply of a version check: data carries the download URL and an update_type whose values are
 * listed on that field.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;

public class CheckVersionBean extends BaseHttpResult {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String update_url;
        public int update_type;    // 1=强制更新 2=可选更新
    }
}
