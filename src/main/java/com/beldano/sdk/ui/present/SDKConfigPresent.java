/*
 * Requests the SDK configuration with a signed parameter map and, on success, applies it. Applying
 * it means saving it, pointing the Api base URLs at the returned domains, copying flags and the ad
 * and link lists into static fields, and marking the SDK ready. handleConfig runs before the
 * caller's listener, so the listener already sees the updated Api URLs and Constants; login starts
 * after both. Startup reporting happens once per process, guarded by isStartupReported. A null
 * data block or a failed request opens the retry dialog instead.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.net.Api;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.net.frame.XApi;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.dialog.RegainSdkConfigDialog;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MD5Util;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.PermissionsUtil;
import com.beldano.sdk.util.ProgressDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the SDK config (App/v44/config). On success the config is stored and applied, the SDK
 * is marked ready and login starts if the game asked for it; on failure the retry dialog opens.
 */
public class SDKConfigPresent {
    /**
     * Set from is_role_report on every successful config: 1 means true, and any other value means
     * false.
     */
    public static boolean IS_ROLE_REPORT;
    /**
     * Set from is_client_ad_report the same way: 1 gives true, and anything else gives false.
     */
    public static boolean IS_CLIENT_AD_REPORT;
    // 事件定时上报与启动事件每个进程只做一次
    private static boolean isStartupReported;

    /**
     * Passing showProgress false lets a refresh run without the progress dialog; listener may be
     * null.
     */
    public static void getSdkConfig(boolean showProgress, BaseHttpListener<SdkConfigBean> listener) {
        if (showProgress) {
            ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_id", Constants.APP_ID);
        paramsMap.put("channel_id", ChannelManage.channelId);
        paramsMap.put("package_name", DeviceUtil.getPackageName());
        paramsMap.put("app_ver", Kits.Package.getVersionName());
        paramsMap.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));
        // The signature is the MD5 of the key-sorted k=v pairs plus APP_KEY; sign is put in after
        // hashing, so it is not part of its own input.
        String sign = MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(paramsMap)) + Constants.APP_KEY);
        paramsMap.put("sign", sign);

        Api.getSDKConfigService().getSdkConfig(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<SdkConfigBean>() {
                    @Override
                    public void onNext(SdkConfigBean sdkConfigBean) {
                        super.onNext(sdkConfigBean);
                        SdkConfigBean.DataBean data = sdkConfigBean.data;
                        // Without data there is no usable config, so the retry dialog opens and
                        // login does not start.
                        if (data == null) {
                            RegainSdkConfigDialog.show();
                            return;
                        }
                        handleConfig(data);
                        if (listener != null) {
                            listener.onNext(sdkConfigBean);
                        }
                        // Login starts on every successful fetch, after handleConfig and the
                        // listener have run.
                        LoginPresent.startLogin();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // super.onFail runs first, keeping BaseHttpListener's failure handling,
                        // and then the retry dialog opens.
                        RegainSdkConfigDialog.show();
                    }
                });
    }

    private static void handleConfig(SdkConfigBean.DataBean data) {
        MMKVUtils.saveSdkConfig(data);
        // When domain is absent, the Api URLs keep their previous values; when it is present, each
        // field is copied as is, nulls included.
        SdkConfigBean.DataBean.DomainBean domain = data.domain;
        if (domain != null) {
            Api.API_BASE_URL_PHP = domain.API_BASE_URL_PHP;
            Api.API_BASE_URL_GO = domain.API_BASE_URL_GO;
            Api.PAY_URL = domain.PAY_URL;
            Api.EVENT_URL = domain.EVENT_URL;
            Api.EVENT_URL_V3 = domain.EVENT_URL_V3;
            Api.CHANNEL_REPORT = domain.CHANNEL_REPORT;
        }
        Constants.CONFIG_AD_IDS = data.channel_ad;
        Constants.LINK_DATA_LIST = data.link;
        if (data.dc != null) {
            Constants.GAME_ALIAS = data.dc.alias;
        }
        IS_ROLE_REPORT = data.is_role_report == 1;
        IS_CLIENT_AD_REPORT = data.is_client_ad_report == 1;
        // 已同意隐私协议且配置已就绪
        PermissionsUtil.hasPermission = true;
        // Set before onNext calls LoginPresent.startLogin, so login sees the SDK as ready.
        LoginPresent.SDK_IS_READY = true;
        // Runs on every successful config, not just the first one.
        SocketHelper.init();
        // The flag is static and never reset here, so a refetch in the same process does not
        // resend the startup report or the SYS_STARTUP event.
        if (!isStartupReported) {
            isStartupReported = true;
            HttpClient.reportEvent(data);
            EventV3Data.EventsBean eventsBean = new EventV3Data.EventsBean();
            eventsBean.event_id = Constants.EventKey.SYS_STARTUP;
            EventDataV3Present.saveEventData(eventsBean);
        }
    }
}
