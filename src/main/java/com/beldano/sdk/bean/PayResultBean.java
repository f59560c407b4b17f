/*
 * Reply of order creation; data holds the amount, the notify URL, the SDK order number, the
 * channel account id and the signature with its sign type, all as strings.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;

public class PayResultBean extends BaseHttpResult {
    public DataBean data;

    /**
     * Order parameters handed to the channel's pay call.
     */
    public static class DataBean implements Serializable {
        public String amount;
        public String notifyUrl;
        public String ORDER_NO;     // SDK订单号
        public String accountId;    // 渠道账号id
        public String signType;
        public String sign;
    }
}
