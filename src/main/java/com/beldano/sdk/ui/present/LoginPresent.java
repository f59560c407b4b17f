/*
 * Holds process-wide login flags and drives the login lifecycle. startLogin passes to
 * CoreChannelPresent only after both SDK_IS_READY and GAME_IS_READY_LOGIN are set;
 * commonLoginHandle records a successful login, saves user info and starts the HTTP, socket and
 * game notifications; handleLogout undoes the session and closes dialogs. isNoLogin treats a
 * missing stored token as logged out and forces a logout. The flags are volatile statics shared
 * across threads.
 */
package com.beldano.sdk.ui.present;

import android.support.annotation.NonNull;

import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.dialog.NoticeDialog;
import com.beldano.sdk.ui.dialog.VersionUpdateDialog;
import com.beldano.sdk.ui.present.channel.CoreChannelPresent;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ToastUtil;

public class LoginPresent {


    //用户上次登陆的时间
    public static volatile long USER_LOGIN_TIME;
    //SDK是否初始化
    public static volatile boolean SDK_IS_READY;
    //游戏是否允许登陆，与SDK_IS_READY两者都true才允许登陆
    public static volatile boolean GAME_IS_READY_LOGIN;

    //是否登陆了
    public static volatile boolean isLogged;

    public static volatile boolean isShowLogin;
    public static volatile boolean isFastLogin;

    //下次提示的间隔
    public static final int DOWNTIME_ALREADY_LOGIN_HINT = 1500;

    public static void startLogin() {
        // A call before both flags are set is dropped; nothing is queued for later.
        if (!SDK_IS_READY || !GAME_IS_READY_LOGIN){
            return;
        }
        CoreChannelPresent.startLogin();
    }



    /**
     * 核对是否登陆了
     *
     * @return true-表示没有登陆
     */
    public static boolean isNoLogin() {
        // The stored token decides the answer; isLogged is not consulted.
        String token = MMKVUtils.getToken();
        if (Kits.Empty.check(token)) {
            ToastUtil.toast("未登录");
            // handleLogout does nothing before the SDK is ready, so the toast can appear with no
            // logout.
            handleLogout();
            return true;
        }
        return false;
    }

    public static void handleLogout() {
        handleLogout(Constants.LogoutType.NEED_RELOGIN);
    }

    /**
     * 处理登出逻辑
     */
    public static void handleLogout(int type) {
        // Before initialization nothing is cleared, not even isLogged.
        if (!SDK_IS_READY) return;

        // Only DELETE_ACCOUNT removes the saved entry for the current account; the other types
        // skip this step.
        if (type == Constants.LogoutType.DELETE_ACCOUNT) {
            LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
            if (userInfo != null && userInfo.account != null) {
                MMKVUtils.deleteUserInfo(userInfo.account);
            }
        }
        VersionUpdateDialog.IS_EXE = false;
        NoticeDialog.IS_EXE = false;
        isLogged = false;
        MMKVUtils.logOut();
        // The game is notified with a null user right away, while the dialog dismissal and channel
        // logout are posted to the main looper and run after this method returns.
        AwSDKNotifier.notifyUserInfo(null, type);
        MainLooper.getInstance().post(() -> {
            DialogManage.dismissAllDialog();
            CoreChannelPresent.logout();
        });
    }




    /**
     * 登陆成功处理
     * 1.保存相关信息
     * 2.通讯相关操作
     * 3.通知原始游戏
     * @param data 登陆成功返回的data数据
     */
    public static void commonLoginHandle(@NonNull LoginResultBean.DataBean data){
        //记录登陆时间
        USER_LOGIN_TIME = System.currentTimeMillis() / 1000L;

        // User info is saved before isLogged is set and before the HTTP, socket and game
        // notifications run.
        MMKVUtils.saveUserInfo(data, Constants.NotifyUserInfoType.LOGIN_SUCCESS);



        isLogged = true;
        HttpClient.loginSuccessRequest();
        //socket
        SocketHelper.loginSuccessReport();
        //通知游戏，登陆成功
        AwSDKNotifier.notifyAuth(1,0, 18,"");
    }

}
