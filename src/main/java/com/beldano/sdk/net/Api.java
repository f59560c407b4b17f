/*
 * Holds the SDK's base URLs and lazily builds one Retrofit-backed ApiService per base URL. init()
 * first lets Constants.IS_SWITCH_IP rewrite hosts, then derives the three agreement page URLs into
 * Constants. Each getter reads its base URL only on its first call and caches the proxy in a
 * static field. So init() and any assignment to API_BASE_URL_PHP, API_BASE_URL_GO or PAY_URL must
 * happen before the matching getter is first used.
 */
package com.beldano.sdk.net;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.net.frame.XApi;
import com.beldano.sdk.socket.SocketApi;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;

public class Api {

    /**
     * Base of the config service; init() may rewrite its host, so read it only after init().
     */
    public static String API_SDK_CONFIG = "https://usercn-sdk.vendor-one.example";
    public static String API_BASE_URL_PHP;
    public static String API_BASE_URL_GO;

    public static String CHANNEL_REPORT;

    public static String API_AGREEMENT_URL = "https://gamecn-sdk.vendor-two.example";

    public static String PAY_URL;

    public static String EVENT_URL_V3;
    public static String EVENT_URL;
    public static final String EVENT_URL_CPL_KEY = "YOUR_CPL_KEY";

    public static ApiService sdkConfigService;
    public static ApiService apiService;
    public static ApiService apiServiceGo;
    public static ApiService payService;


    /**
     * Must run before getSDKConfigService() is first called, or the rewritten host never reaches
     * the cached service.
     */
    public static void init() {
        String switchIp = Constants.IS_SWITCH_IP;
        LogTool.e("SWITCH_IP:" + switchIp);
        // A null or empty value, or "0", keeps the default hosts; any other value replaces the
        // text "vendor-one.example" wherever it occurs in these three URLs.
        if (!Kits.Empty.check(switchIp) && !switchIp.equals("0")) {//切换IP地址
            API_SDK_CONFIG = API_SDK_CONFIG.replace("vendor-one.example",switchIp);
            API_AGREEMENT_URL = API_AGREEMENT_URL.replace("vendor-one.example",switchIp);
            SocketApi.SOCKET_HOST = SocketApi.SOCKET_HOST.replace("vendor-one.example",switchIp);
        }

        // Builds one template whose path segment "agreement_url" is swapped below; for example
        // ".../v19/agreement_url?app_id=..." becomes ".../v19/Privacy?app_id=...", with the query
        // kept.
        String agreement = API_AGREEMENT_URL + "/v19/agreement_url?app_id=" + Constants.APP_ID + "&channel_id=" + ChannelManage.channelId + "&package_name=" + DeviceUtil.getPackageName();
        Constants.AGREEMENT_URL = agreement.replace("agreement_url", "Agreement");
        Constants.PRIVACY_URL = agreement.replace("agreement_url", "Privacy");
        Constants.CHILDREN_URL = agreement.replace("agreement_url", "Children");
    }

    /**
     * Double-checked locking on Api.class creates the proxy once; later calls return the cached
     * instance even if API_SDK_CONFIG has changed since.
     */
    public static ApiService getSDKConfigService() {
        if (sdkConfigService == null) {
            synchronized (Api.class) {
                if (sdkConfigService == null) {
                    sdkConfigService = XApi.getInstance().getRetrofit(API_SDK_CONFIG, true).create(ApiService.class);
                }
            }
        }
        return sdkConfigService;
    }

    /**
     * Same lazy pattern; API_BASE_URL_PHP has no initial value here, so it must be assigned before
     * the first call.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    apiService = XApi.getInstance().getRetrofit(API_BASE_URL_PHP, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * Same lazy pattern against API_BASE_URL_GO, which must be set before the first call.
     */
    public static ApiService getApiServiceGo() {
        if (apiServiceGo == null) {
            synchronized (Api.class) {
                if (apiServiceGo == null) {
                    apiServiceGo = XApi.getInstance().getRetrofit(API_BASE_URL_GO, true).create(ApiService.class);
                }
            }
        }
        return apiServiceGo;
    }

    /**
     * Same lazy pattern against PAY_URL, which must be set before the first call.
     */
    public static ApiService getPayService() {
        if (payService == null) {
            synchronized (Api.class) {
                if (payService == null) {
                    payService = XApi.getInstance().getRetrofit(PAY_URL, true).create(ApiService.class);
                }
            }
        }
        return payService;
    }

}
