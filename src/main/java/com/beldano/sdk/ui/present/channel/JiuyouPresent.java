/*
 * Drives the UCGameSdk channel SDK. init builds parameters from manifest meta-data, registers a
 * single SDKEventReceiver and starts the SDK, and each later outcome arrives as an event on that
 * receiver rather than as a return value. Login, logout, pay and exit only start an SDK action,
 * and the receiver continues the flow: it passes the login sid to LoginRegisterPresent, retries
 * init after a failure, logs in again after logout, and opens an order query dialog after the pay
 * page closes. State is static and shared: the SDK object, the receiver, the last PayData and the
 * last ExitListener, which the event handlers read.
 */
package com.beldano.sdk.ui.present.channel;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.PayResultBean;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.ui.dialog.FirstStartDialog;
import com.beldano.sdk.ui.dialog.QueryPayIndentDialog;
import com.beldano.sdk.ui.dialog.RegainLoginDialog;
import com.beldano.sdk.ui.present.DeviceCodePresent;
import com.beldano.sdk.ui.present.LoginRegisterPresent;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ToastUtil;

/**
 * 九游渠道的业务处理类
 * <p>
 * 初始化，登录，登出，退出，支付
 */
public class JiuyouPresent {

    /**
     * Holds the last PayData given to pay. The order query dialog reads it after the pay page
     * closes, so a newer pay replaces the order that gets queried.
     */
    private static PayData localPaydata;
    /**
     * Volatile, so a write from an event handler is seen by later init calls on any thread. It
     * stays false while an init is still pending, so an init called in that window registers a
     * fresh receiver.
     */
    public static volatile boolean isInit = false;
    /**
     * Written by onExit and read by the exit event handlers; it is never cleared.
     */
    private static ExitListener localExitListener;
    private static UCGameSdk ucGameSdk;//九游的sdk对象
    private static SDKEventReceiver receiver;

    public static void init(@NonNull Activity mActivity) {
        if (isInit) {
            return;
        }
        //参数对象
        ParamInfo gameParamInfo = new ParamInfo();
        String cGameId = Kits.Package.getAppMetaData("AW_CHANNEL_APP_ID");
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric value.
        // That happens before any receiver is registered and is not caught here.
        gameParamInfo.setGameId(Integer.parseInt(cGameId));
        gameParamInfo.setOrientation(Constants.IS_LANDSCAPE ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        //初始化参数
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", true);

        // defaultSdk is fetched on every init attempt, and the receiver field tracks what is
        // registered on it.
        ucGameSdk = UCGameSdk.defaultSdk();
        // A receiver from an earlier, still pending attempt is replaced, not kept beside the new one.
        if (receiver != null) ucGameSdk.unregisterSDKEventReceiver(receiver);
        //初始化事件接收器
        receiver = new SDKEventReceiver() {

            /**
             * **************初始化事件 - 开始******************
             */
            @Subscribe(event = 1)
            private void onInitSucc() {
                //标记初始化成功，下次不再重新初始化
                isInit = true;
                LogTool.e("ucsdk初始化成功");
                /**
                 * 如果有配置文件，那么说明不是第一次启动，那么直接获取配置文件进行后续流程
                 * 如果没有配置文件，那么说明第一次启动，显示第一次启动弹窗
                 */
                if (MMKVUtils.getSdkConfig() == null) {
                    // No stored SDK config means this is the first start, so the first start
                    // dialog is shown. Otherwise the device id is requested and the config is
                    // fetched again after 2500 ms.
                    FirstStartDialog.show(mActivity);
                } else {
                    DeviceCodePresent.initOAId(mActivity);
                    MainLooper.getInstance().postDelayed(() -> SDKConfigPresent.
                            getSdkConfig(false, null), 2500);
                }
            }

            // Each failure schedules another init 2000 ms later, with no limit on the number of
            // attempts, until an init success event sets isInit.
            @Subscribe(event = 2)
            private void onInitFailed(String desc) {
                //标记未初始化成功，并重新初始化
                isInit = false;
                // Retries after 2000 ms; the new attempt replaces this receiver.
                MainLooper.getInstance().postDelayed(() -> JiuyouPresent.init(AwSDK.mActivity), 2000);
                LogTool.e("ucsdk初始化失败");
            }
            /**
             * **************初始化事件 - 结束******************
             */

            /**************登录/登出事件 - 开始******************/
            /**
             * 登录成功后只会回调sid
             */
            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                // The sid is the only login data the channel gives. It goes to
                // LoginRegisterPresent.hardCoreLogin with an empty second argument, which carries
                // on the SDK's own login.
                LogTool.e("ucsdk登录成功，sid:" + sid);
                //登录成功后，进行自有登录处理
                LoginRegisterPresent.hardCoreLogin(sid, "");
            }


            /**
             * 登录失败时弹出重新登录弹窗
             */
            @Subscribe(event = 5)
            private void onLoginFailed(String desc) {
                LogTool.e("ucsdk登录失败，desc:" + desc);
                new RegainLoginDialog().show("");
            }


            @Subscribe(event = 13)
            private void onLogoutSucc() {
                LogTool.e("久游注销账号");
                //注销后延时重新登录
                MainLooper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // startLogin calls init first, which returns at once when isInit is
                        // already true.
                        JiuyouPresent.startLogin();
                    }
                }, 2000);
            }

            @Subscribe(event = 14)
            private void onLogoutFailed() {
                LogTool.e("久游注销失败");
            }

            /**
             * 确认退出时结束进程
             */
            @Subscribe(event = 15)
            private void onExit(String desc) {
                LogTool.e("久游退出");
                // A confirmed exit tells the listener stored by the most recent onExit call, then
                // ends the process.
                if (localExitListener != null) localExitListener.onSuccess();
                Kits.killProcessAndTask();
            }

            @Subscribe(event = 16)
            private void onExitCanceled(String desc) {
                LogTool.e("久游取消退出");
                // A cancelled exit reaches a listener only if onExit stored one, and the process
                // keeps running.
                if (localExitListener != null) {
                    localExitListener.onCancel();
                }
            }
            /**************登录事件 - 结束******************/

            /**
             * **************支付事件回调 - 开始******************
             */
            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo orderInfo) {
                // Order creation is only logged; the payment flow continues from the page-close
                // event.
                if (orderInfo != null) {
                    String txt = orderInfo.getOrderAmount() + ","
                            + orderInfo.getOrderId() + ","
                            + orderInfo.getPayWay();
                    LogTool.d("jiuyou创建订单成功 ---->" + txt);
                }
            }

            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo orderInfo) {
                //支付页面关闭后，延时弹出订单查询弹窗
                if (null != orderInfo) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()))
                            .append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()))
                            .append(String.format("'payWay':'%s'", orderInfo.getPayWay()))
                            .append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()))
                            .append(String.format("'describeContents':'%s'", orderInfo.describeContents()));
                    LogTool.d("jiuyou购买页面关闭 ---->" + sb);
                    // 3000 ms after the pay page closes, the query dialog opens for localPaydata,
                    // the most recent PayData passed to pay. Nothing is scheduled when orderInfo
                    // is null.
                    MainLooper.getInstance().postDelayed(() -> new QueryPayIndentDialog().show(localPaydata), 3000);
                }
            }
            /**
             * **************支付事件回调 - 结束******************
             */


            /**
             * 切换账号请求，执行登出
             *
             * @param accountId
             */
            @Subscribe(event = 23)
            private void onAccountSwitchRequest(String accountId) {
                LogTool.e("久游切换账号");
                // An account switch request calls HttpClient.logout rather than the UC logout.
                HttpClient.logout();
            }
        };
        // The receiver is registered before initSdk, so the init events the SDK posts are
        // delivered to it.
        ucGameSdk.registerSDKEventReceiver(receiver);
        try {
            ucGameSdk.initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            // On this exception the trace is only printed: isInit stays false and no retry is
            // scheduled, unlike after an init failure event.
            e.printStackTrace();
        }
    }


    /**
     * 调起渠道sdk的登录操作
     */
    public static void startLogin() {
        // init runs first, so a login that comes before channel init still registers the receiver.
        // If init is still pending, login can throw AliNotInitException, which is caught below
        // with a toast.
        init(AwSDK.mActivity);
        try {
            ucGameSdk.login(AwSDK.mActivity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            ToastUtil.toast("九游sdk未初始化");
            e.printStackTrace();
        }
    }


    public static void pay(@NonNull PayData payData, @NonNull PayResultBean.DataBean dataBean) {
        // The same init guard as startLogin, so a pay call also creates ucGameSdk when it is
        // missing.
        init(AwSDK.mActivity);
        //留存支付参数，用于订单查询使用
        localPaydata = payData;
        SDKParams paramMap = new SDKParams();
        paramMap.put("amount", dataBean.amount);
        paramMap.put("notifyUrl", dataBean.notifyUrl);
        paramMap.put("cpOrderId", dataBean.ORDER_NO);
        //渠道账号id
        paramMap.put("accountId", dataBean.accountId);
        paramMap.put("signType", dataBean.signType);
        paramMap.put("sign", dataBean.sign);
        // The server order number is also stored on payData, so both the failure callback below
        // and the later order query see it.
        payData.setSdkOrderNum(dataBean.ORDER_NO);
        try {
            ucGameSdk.pay(AwSDK.mActivity, paramMap);
        } catch (IllegalArgumentException | AliLackActivityException | AliNotInitException e) {
            LogTool.e(e.getMessage());
            // A rejected call is reported as a payment failure with the game order number, the
            // server order number and the channel name.
            AwSDKNotifier.payFailListener(payData.orderNum, payData.getSdkOrderNum(), "jiuyou", e.getMessage());
        }
    }

    /**
     * 调用sdk的登出接口
     *
     */
    public static void logout() {
        try {
            // Unlike startLogin and pay, logout does not call init first, so ucGameSdk must
            // already be set.
            ucGameSdk.logout(AwSDK.mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出渠道
     *
     * @param mActivity
     * @param mExitListener
     */
    public static void onExit(Activity mActivity, ExitListener mExitListener) {
        //声明静态退出监听器
        try {
            // The listener is stored before exit so the exit event handlers can reach it. If exit
            // throws, including when ucGameSdk is null, the listener gets onCancel directly.
            localExitListener = mExitListener;
            ucGameSdk.exit(mActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
            mExitListener.onCancel();
        }
    }

    public static void onDestroy(Activity activity) {
        // Unregisters the current receiver but leaves isInit as it is, so a later init call still
        // returns early and registers no new receiver.
        ucGameSdk.unregisterSDKEventReceiver(receiver);
    }
}
