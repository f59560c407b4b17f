/*
 * Reply of an order status query; data.status holds the payment state, coded as listed on that
 * field.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;

public class IndentStatusBean extends BaseHttpResult {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int status;    // 0=未支付，其它=已支付
    }
}
