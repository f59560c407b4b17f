/*
 * Receives the int result of a game order lookup, coded as listed on the method.
 */
package com.beldano.sdk.callback;

public interface GameIndentListener {
    /** 0-查询失败，1-订单存在，2-订单不存在 */
    void onResult(int result);
}
