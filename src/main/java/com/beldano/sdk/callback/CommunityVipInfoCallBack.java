/*
 * Receives the community VIP info result as a single string.
 */
package com.beldano.sdk.callback;

public interface CommunityVipInfoCallBack {
    void onSuccessResult(String result);
}
