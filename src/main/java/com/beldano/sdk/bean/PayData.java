/*
 * Describes one payment order passed to pay(). The public fields are set by the caller. The
 * private fields (query count, pay type, the numeric amount and the two order numbers) are reached
 * only through the accessors.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

public class PayData implements Serializable {
    public String goodsName;    //物品名称
    public String extras_params;
    public String orderNum;    //订单号
    public int goodsNum;    //物品数量
    public String ext;
    public String goodsId;    //档位id
    /**
     * A counter for order-status queries; it starts at 0.
     */
    private int queryNum;    //请求查订单次数，依据次数判断是否请求接口
    public String notify_url;
    private String payType;
    public String amount;
    /**
     * Kept apart from the string amount; setting one does not update the other.
     */
    private double amountDouble;
    public String amount_unit;
    /**
     * This and sdkOrderNum default to "", while the other Strings start as null.
     */
    public String original_amount = "";
    public boolean isSubscriptionGood;
    private String payOrderNum; //渠道订单号
    private String sdkOrderNum = "";
    public String site_uid;
    public String goodsType;

    public double getAmountDouble() {
        return amountDouble;
    }

    public void setAmountDouble(double amountDouble) {
        this.amountDouble = amountDouble;
    }

    public int getQueryNum() {
        return queryNum;
    }

    public void setQueryNum(int queryNum) {
        this.queryNum = queryNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayOrderNum() {
        return payOrderNum;
    }

    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    public String getSdkOrderNum() {
        return sdkOrderNum;
    }

    public void setSdkOrderNum(String sdkOrderNum) {
        this.sdkOrderNum = sdkOrderNum;
    }
}
