/*
 * Gives every request subscriber the SDK's shared reaction to results: onNext closes the progress
 * dialog, and any error reaches handleFail through onFail. A NetError keeps its type, while any
 * other throwable is wrapped with type -1.
 */
package com.beldano.sdk.base;

import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of every request. Subclasses override onNext and, when they need it, onFail.
 */
public class BaseHttpListener<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        ProgressDialogUtil.getInstance().close();
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof NetError ? (NetError) e : new NetError(e.getMessage(), -1));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Default failure: closes the progress dialog and toasts the message.
     */
    protected void onFail(NetError e) {
        handleFail(e, true);
    }

    /**
     * 401 (token missing or expired) logs out and tells the refresh-token listener.
     */
    protected void handleFail(NetError e, boolean isShowToast) {
        ProgressDialogUtil.getInstance().close();
        // A 401 never toasts, even when isShowToast is true; the logout runs before the
        // refresh-token listener is told.
        if (e.getType() == 401) {
            LoginPresent.handleLogout();
            AwSDKNotifier.notifyRefreshTokenFailListener();
        } else if (isShowToast) {
            ToastUtil.toast(e.getMessage());
        }
    }
}
