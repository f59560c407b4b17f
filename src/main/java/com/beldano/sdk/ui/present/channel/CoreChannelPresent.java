/*
 * Routes SDK actions to a channel implementation by comparing the static ChannelManage.channelType
 * with "jiuyou"; for any other value, init, login, logout, exit and the second pay step do
 * nothing. Pay always sends the server order request first, and only its response listener hands
 * the payment data and returned order data to JiuyouPresent. On the jiuyou branch, init starts the
 * channel SDK in JiuyouPresent and then the ad SDK in JiuyouAdPresentNEW.
 */
package com.beldano.sdk.ui.present.channel;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.PayResultBean;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;

public class CoreChannelPresent {

    /**
     * 目前没有需要在Application中初始化的渠道sdk
     */
    public static void initApplication(String appId, @NonNull Application application) {
        LogTool.e("硬核渠道类型：" + ChannelManage.channelType);
    }

    public static void init(Activity activity) {
        // Both channel components start from AwSDK.mActivity, so that field must be set before
        // this call; the activity argument is not read here.
        if (ChannelManage.channelType.equals("jiuyou")) {
            JiuyouPresent.init(AwSDK.mActivity);
            JiuyouAdPresentNEW.init();
        }
    }


    public static void startLogin() {
        if (ChannelManage.channelType.equals("jiuyou")) {
            JiuyouPresent.startLogin();
        }
    }

    public static void logout() {
        if (ChannelManage.channelType.equals("jiuyou")) {
            JiuyouPresent.logout();
        }
    }

    public static void pay(@NonNull PayData payData) {
        /**
         * 支付流程
         * 1、请求服务端下单接口，获取cp订单号
         * 2、通过下单接口回传的订单信息调起渠道支付
         */
        //1、请求服务端下单接口，获取cp订单号
        HttpClient.getPayResult(ChannelManage.channelType, payData, new BaseHttpListener<PayResultBean>() {
            @Override
            public void onNext(PayResultBean resultBean) {
                //2、通过下单接口回传的订单信息调起渠道支付
                // channelType is read again when the response arrives, not when the request is
                // sent.
                if (ChannelManage.channelType.equals("jiuyou")) {
                    // resultBean.data carries the server order fields (amount, notify address,
                    // order number, account id and signature) that JiuyouPresent.pay forwards to
                    // the channel SDK.
                    JiuyouPresent.pay(payData, resultBean.data);
                }
            }


        });
    }

    public static void exeAntiAddiction() {
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (ChannelManage.channelType.equals("jiuyou")) {
        }
    }

    public static void onDestroy(@NonNull Activity activity) {
    }


    public static void onResume(@NonNull Activity activity) {

    }

    public static void onPause(@NonNull Activity activity) {

    }

    public static void onStop(Activity activity) {

    }

    public static void exit(@NonNull Activity activity, @NonNull ExitListener exitListener) {
        if (ChannelManage.channelType.equals("jiuyou")) {
            // The listener is passed on, not called here. JiuyouPresent calls onSuccess or
            // onCancel once the channel SDK answers, and for other channel types it is never
            // called.
            JiuyouPresent.onExit(activity, exitListener);
        }
    }
}
