/*
 * Receives ad events: the init result, the load result per ad kind, video start, video error,
 * reward verification and video close.
 */
package com.beldano.sdk.callback;

public interface AwAdListener {
    void initSuccess();
    void initFailed(String error);
    void loadSuccess(int adKind);
    void loadFailed(int adKind, String error);
    void onVideoStart(int adKind);
    void onVideoError(String error);
    void onRewardVerify();
    void onVideoClosed(int adKind);
}
