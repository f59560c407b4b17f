/*
 * Told the login result data on success and the logout type on logout.
 */
package com.beldano.sdk.callback;

import com.beldano.sdk.bean.LoginResultBean;

public interface LoginListener {
    void onLoginSuccess(LoginResultBean.DataBean data);
    void onLogout(int logoutType);
}
