/*
 * Delivers SDK results to the host's listeners. Each method posts a task through MainLooper, and
 * that task reads the listener from a static AwSDK field only when it runs, so the listener set at
 * that moment is the one called. If that field is null, the event is dropped; notifyUserInfo is
 * the only method that logs this. The pay methods copy the listener into a local first, so the
 * null check and the call use the same reference.
 */
package com.beldano.sdk;

import android.support.annotation.Keep;
import android.util.Log;

import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.callback.CommunityVipInfoCallBack;
import com.beldano.sdk.callback.PayFinishListener;
import com.beldano.sdk.callback.PayListener;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MainLooper;

@Keep
public class AwSDKNotifier {

    /**
     * true is reported as onAgree and false as onReject on the privacy listener.
     */
    public static void notifyAwPrivacy(boolean isAgree) {
        LogTool.e(isAgree + "");
        MainLooper.getInstance().post(() -> {
            if (AwSDK.awPrivacyListener != null) {
                if (isAgree) {
                    AwSDK.awPrivacyListener.onAgree();
                } else {
                    AwSDK.awPrivacyListener.onReject();
                }
            }
        });
    }

    /**
     * 拿到用户信息
     */
    public static void notifyUserInfo(LoginResultBean.DataBean resultBean, int logoutType) {
        // A null resultBean means logout, and onLogout receives logoutType; a non-null bean is a
        // login success and logoutType is not used. startLogin passes a stored user with
        // logoutType 0.
        MainLooper.getInstance().post(() -> {
            if (AwSDK.mLoginListener != null) {
                if (resultBean != null) {
                    Log.d(LogTool.TAG_PUBLIC, "onLoginSuccess");
                    AwSDK.mLoginListener.onLoginSuccess(resultBean);
                } else {
                    Log.d(LogTool.TAG_PUBLIC, "onLogout");
                    AwSDK.mLoginListener.onLogout(logoutType);
                }
            } else {
                LogTool.e("LoginCallback is null !!!");
            }
        });
    }


    /**
     * 返回IMEI
     */
    public static void notifyIMEI() {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.deviceCodeCallback != null) {
                // Both IMEI values are read from Constants when the task runs, not when notifyIMEI
                // is called.
                String imei = Constants.IMEI;
                String imei2 = Constants.IMEI2;
                AwSDK.deviceCodeCallback.onResultIMEI(imei, imei2);
                Log.d(LogTool.TAG_PUBLIC, "notifyIMEI：" + imei + "，imei2：" + imei2);
            }
        });
    }

    /**
     * 返回OAID
     */
    public static void notifyOAId() {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.deviceCodeCallback != null) {
                // Like notifyIMEI, the OAID is read from Constants when the task runs.
                String OAId = Constants.OAID;
                AwSDK.deviceCodeCallback.onResultOAId(OAId);
                Log.d(LogTool.TAG_PUBLIC, "notifyOAId：" + OAId);
            }
        });
    }

    /**
     * 返回游戏用户Data数据
     */
    public static void notifyGameUserInfo(String gameUserInfo) {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.gameUserDataCallback != null) {
                // The callback stays set after the reply, so a later reply also reaches it.
                AwSDK.gameUserDataCallback.onSuccessResult(gameUserInfo);
                Log.d(LogTool.TAG_PUBLIC, "notifyGameUseInfo：" + gameUserInfo);
            }
        });
    }

    /**
     * 保存userGameDataJson成功
     */
    public static void notifyGameSaveUserInfo(String userGameData) {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.saveUserGameDataCallback != null) {
                // The saved data string is handed back as received from the caller.
                AwSDK.saveUserGameDataCallback.onSuccess(userGameData);
                Log.d(LogTool.TAG_PUBLIC, "notifyGameSaveUserInfo：" + userGameData);
            }
        });
    }

    public static void notifyGameConfigInfo(String gameConfigJson) {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.gameConfigDataCallback != null) {
                AwSDK.gameConfigDataCallback.onSuccessResult(gameConfigJson);
                Log.d(LogTool.TAG_PUBLIC, "notifyGameConfigInfo：" + gameConfigJson);
            }
        });
    }

    /**
     * sex is passed to the listener but left out of the log line.
     */
    public static void notifyAuth(int isAdult, int sex, int age, String birthDate) {
        LogTool.e("isAdult:" + isAdult + ",sex:,age:" + age + ",birthDate:" + birthDate);
        MainLooper.getInstance().post(() -> {
            if (AwSDK.userAuthListener != null) {
                AwSDK.userAuthListener.isAuth(isAdult, sex, age, birthDate);
            }
        });
    }

    public static void notifyRefreshTokenFailListener() {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.refreshTokenFailListener != null) {
                AwSDK.refreshTokenFailListener.onFail();
            }
        });
    }

    /**
     * The serial number, order info and pay type go to onSuccess unchanged.
     */
    public static void paySuccessListener(String serialNumber, String orderInfo, String payType) {
        Log.d(LogTool.TAG_PUBLIC, "paySuccessListener");
        MainLooper.getInstance().post(() -> {
            PayListener payListener = AwSDK.mPayListener;
            if (payListener != null)
                payListener.onSuccess(serialNumber, orderInfo, payType);
        });
    }

    public static void payFailListener(String serialNumber, String orderInfo, String payType, String msg) {
        Log.d(LogTool.TAG_PUBLIC, "payFailListener");
        MainLooper.getInstance().post(() -> {
            PayListener payListener = AwSDK.mPayListener;
            if (payListener != null)
                payListener.onFail(serialNumber, orderInfo, payType, msg);
        });
    }

    /**
     * Unlike success and failure, a cancel is not logged.
     */
    public static void payCancelListener(String cpOrderId) {
        MainLooper.getInstance().post(() -> {
            PayListener payListener = AwSDK.mPayListener;
            if (payListener != null)
                payListener.onCancel(cpOrderId);
        });
    }

    public static void notifyExchangeGameProp(String gamePropJson) {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.exchangeGamePropCallback != null) {
                AwSDK.exchangeGamePropCallback.onSuccessResult(gamePropJson);
                Log.d(LogTool.TAG_PUBLIC, "notifyExchangeGameProp：" + gamePropJson);
            }
        });
    }

    public static void notifyGameIssued(String name) {
        MainLooper.getInstance().post(() -> {
            if (AwSDK.gameIssuedListener != null) {
                // The log line is written only when a listener is set.
                Log.d(LogTool.TAG_PUBLIC, "gameIssued：" + name);
                AwSDK.gameIssuedListener.issued(name);
            }
        });
    }

    /**
     * Logged before posting, so the log appears even when no finish listener is set.
     */
    public static void payFinishListener() {
        Log.d(LogTool.TAG_PUBLIC, "payFinishListener");
        MainLooper.getInstance().post(() -> {
            PayFinishListener payFinishListener = AwSDK.mPayFinishListener;
            if (payFinishListener != null)
                payFinishListener.onFinish();
        });
    }

    public static void notifyCommunityVipInfo(final String result) {
        // The callback is copied into a local so the null check and the call use the same
        // reference.
        MainLooper.getInstance().post(() -> {
            CommunityVipInfoCallBack communityVipInfoCallBack = AwSDK.communityVipInfoCallBack;
            if (communityVipInfoCallBack != null) {
                communityVipInfoCallBack.onSuccessResult(result);
                Log.d(LogTool.TAG_PUBLIC, "notifyCommunityVipInfo：" + result);
            }
        });
    }
}
