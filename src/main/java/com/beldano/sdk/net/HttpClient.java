/*
 * Sends the SDK's server requests: it uploads stored analytics events on a timer to the 2.0 and
 * 3.0 event endpoints, checks for updates, fetches notices, queries user, online, VIP and order
 * state, places and checks payments, logs out, deletes accounts and runs remote commands. Most
 * requests sort a parameter map by key, join it with HttpUtil.getParamStr, append
 * Constants.APP_KEY and MD5-hash the result into a "sign" entry. They then send it through an Api
 * service with the XApi transformer and scheduler. A BaseHttpListener subclass routes each result
 * to a dialog, an AwSDKNotifier callback or the caller's listener. Event upload runs on a
 * scheduled executor thread, and events are cleared only after a "200" reply.
 */
package com.beldano.sdk.net;

import android.support.annotation.NonNull;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.base.BaseHttpResult;
import com.beldano.sdk.bean.CheckVersionBean;
import com.beldano.sdk.bean.CommunityVipInfo;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.bean.ExeCmdBodyBean;
import com.beldano.sdk.bean.IndentStatusBean;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.NoticeBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.PayResultBean;
import com.beldano.sdk.bean.QueryUserInfoBean;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.bean.SocketToHttpBackBean;
import com.beldano.sdk.bean.UserOnLineBean;
import com.beldano.sdk.callback.ExeCmdListener;
import com.beldano.sdk.callback.IndentCheckListener;
import com.beldano.sdk.callback.UserOnlineStatusListener;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.net.frame.XApi;
import com.beldano.sdk.ui.dialog.NoticeDialog;
import com.beldano.sdk.ui.dialog.RegainVersionCheckDialog;
import com.beldano.sdk.ui.dialog.VersionUpdateDialog;
import com.beldano.sdk.ui.present.EventDataV2Present;
import com.beldano.sdk.ui.present.EventDataV3Present;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.ui.present.SingleGamePresent;
import com.beldano.sdk.util.AppExecutors;
import com.beldano.sdk.util.Base64Util;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MD5Util;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.fastjson.FastJsonUtils;
import com.beldano.sdk.util.xxeta.XXTeaUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpClient {

    /**
     * Starts true and is cleared by the first successful 2.0 upload, so the 2.0 success warning is
     * logged only once.
     */
    public static boolean EVENT_REPORT_FLAG = true;
    /**
     * Cleared only after a successful 3.0 sys-event upload, so while only user events succeed, the
     * 3.0 success log repeats on every run.
     */
    public static boolean EVENT_V3_REPORT_FLAG = true;
    /**
     * Set by the first loginSuccessRequest call; nothing in this class resets it.
     */
    public static boolean isLoginSuccessRequest;

    /**
     * The flag is set before handleNoNetwork runs, so any later call returns at once, including
     * one made from inside handleNoNetwork.
     */
    public static void loginSuccessRequest() {
        if (isLoginSuccessRequest) {
            return;
        }
        isLoginSuccessRequest = true;
        SingleGamePresent.handleNoNetwork();
    }

    /**
     * 定时上传事件（上传间隔 3s）
     */
    public static void reportEvent(SdkConfigBean.DataBean dcBean) {
        // The first run starts with no delay, and each later run starts 3 s after the previous one
        // ends, because the upload is synchronous. Per ScheduledExecutorService rules, an
        // exception thrown by startReport stops all later runs. Each call schedules another task.
        AppExecutors.getInstance()
                .scheduledExecutor()
                .scheduleWithFixedDelay(() -> startReport(dcBean), 0, 3, TimeUnit.SECONDS);
    }

    /**
     * 检测是否要上传数据中心
     *
     * @return true 不需要 上传
     */
    private static boolean checkReportConfig(SdkConfigBean.DataBean sdkConfigBean) {
        // Skips only when both URLs are empty; if just one is empty, the matching report method
        // returns on its own URL check.
        if (Kits.Empty.check(Api.EVENT_URL) && Kits.Empty.check(Api.EVENT_URL_V3)) {
            return true;
        }
        // A missing config or a missing dc block means no upload at all.
        if (sdkConfigBean == null || sdkConfigBean.dc == null) {
            return true;
        }
        // Skips only when both versions are switched off. For example, v2 = 0 and v3 = 1 returns
        // false, and reportEventV2 then returns on its own switch.
        return sdkConfigBean.dc.is_report_to_dc_v2 == 0 && sdkConfigBean.dc.is_report_to_dc_v3 == 0;
    }

    /**
     * 开始上传数据
     */
    public static void startReport(SdkConfigBean.DataBean dcBean) {
        // Lists are read fresh on every run, so events that failed to upload earlier are sent
        // again along with new ones.
        if (checkReportConfig(dcBean)) return;
        //区分不同数据
        //2.0全量事件
        List<EventData> localEventList = EventDataV2Present.getLocalEventList();
        //3.0个人用户事件
        List<EventV3Data> localEventV3List = EventDataV3Present.getLocalEventList();
        //3.0内部用户事件
        List<EventV3Data> localEventV3SysList = EventDataV3Present.getLocalSysEventList();

        // The 3.0 sys list is not part of this test, so stored sys events alone never start an
        // upload; they are sent only alongside 3.0 user events.
        if (Kits.Empty.check(localEventList) && Kits.Empty.check(localEventV3List)) return;

        // dc is non-null here because checkReportConfig returned true for a null dc.
        SdkConfigBean.DataBean.DCBean dc = dcBean.dc;
        // The upload runs in the scheduled task itself, so the next run starts only after it.
        reportEventV2(dc, localEventList);
        // v3 runs after the v2 POST has returned, on the same thread.
        reportEventV3(dc, localEventV3List, localEventV3SysList);
    }

    /**
     * 上传数据中心2.0
     */
    private static void reportEventV2(SdkConfigBean.DataBean.DCBean
                                              dc, List<EventData> localEventList) {

        // Each version has its own server switch and URL, so one can upload while the other stays
        // idle.
        if (dc.is_report_to_dc_v2 == 0 || Kits.Empty.check(Api.EVENT_URL)) {
            return;
        }
        if (Kits.Empty.check(localEventList)) {
            return;
        }
        // Stored entries may hold empty event lists; the upload happens only if at least one entry
        // carries events.
        boolean isHasEvent = false;
        for (EventData orgEvent : localEventList) {
            if (!Kits.Empty.check(orgEvent.events)) {
                isHasEvent = true;
                break;
            }
        }
        if (!isHasEvent) return;
        String json = FastJsonUtils.toJson(localEventList);
        if (Kits.Empty.check(json)) {
            LogTool.e("json is null!");
            return;
        }

        LogTool.v("aw_event", "数据中心2.0开始上报数据：" + json);

        // Alias, whole seconds and a trailing underscore. For example, alias "g1" at 1000000123 ms
        // gives "g1_1000000_".
        String base = dc.alias + "_" + System.currentTimeMillis() / 1000 + "_";
        // The key is decrypted from dc.key with the app key and used only inside the hash; it is
        // never sent.
        String key = XXTeaUtil.decryptBase64StringToString(dc.key, Constants.APP_KEY);
        // The signature covers base, the exact JSON body and the key, so the body must not change
        // after this line.
        String sign = MD5Util.md5Encode((base + json + "_" + key));
        // The 2.0 endpoint appends "/api/v1/event" to EVENT_URL and passes Base64 of base plus
        // sign next to the JSON body.
        String code = HttpUtil.sendPost(Api.EVENT_URL + "/api/v1/event", Base64Util.encode(base + sign), json);
        LogTool.v("aw_event", "数据中心2.0上报请求返回code:" + code);
        // Only an exact "200" clears the uploaded entries; any other code keeps them for the next
        // run.
        if (code.equals("200")) {
            if (EVENT_REPORT_FLAG) {
                EVENT_REPORT_FLAG = false;
                LogTool.w("数据中心2.0上报成功");
            }
            //删除本次上传的埋点数据
            EventDataV2Present.clearEventData(localEventList);
        }
        return;
    }

    /**
     * 上传数据中心3.0
     */
    public static void reportEventV3(SdkConfigBean.DataBean.DCBean
                                              dc, List<EventV3Data> localEventList, List<EventV3Data> localSysEventList) {
        // Same gating as 2.0, using the 3.0 switch and URL.
        if (dc.is_report_to_dc_v3 == 0 || Kits.Empty.check(Api.EVENT_URL_V3)) {
            return;
        }
        if (Kits.Empty.check(localEventList)) {
            return;
        }
        // Same rule as 2.0: skip when no entry has events.
        boolean isHasEvent = false;
        for (EventV3Data orgEvent : localEventList) {
            if (!Kits.Empty.check(orgEvent.events)) {
                isHasEvent = true;
                break;
            }
        }
        if (!isHasEvent) return;
        String json = FastJsonUtils.toJson(localEventList);
        if (Kits.Empty.check(json)) {
            LogTool.e("json is null!");
            return;
        }

        LogTool.v("aw_event_v3", "数据中心3.0开始上报数据：" + json);

        // Built the same way as the 2.0 base, with its own timestamp.
        String base = dc.alias + "_" + System.currentTimeMillis() / 1000 + "_";
        String key = XXTeaUtil.decryptBase64StringToString(dc.key, Constants.APP_KEY);
        String sign = MD5Util.md5Encode(base + json + "_" + key);
        // Unlike 2.0, EVENT_URL_V3 is used as the full endpoint with no path added.
        String code = HttpUtil.sendPost(Api.EVENT_URL_V3, Base64Util.encode(base + sign), json);
        LogTool.v("aw_event_v3", "数据中心3.0上报请求返回code:" + code);
        // On failure, neither user nor sys events are cleared, so both are sent again next run.
        if (!code.equals("200")) return;
        // The flag is only read here, so this log repeats until a sys upload succeeds.
        if (EVENT_V3_REPORT_FLAG) {
            LogTool.w("aw_event_v3", "数据中心3.0上报成功");
        }

        // With no sys events, only the user events just sent are cleared.
        if (Kits.Empty.check(localSysEventList)) {
            //删除本次上传的埋点数据
            EventDataV3Present.clearEventData(localEventList);
            return;
        }

        // Serialized before the events check, so the string exists even when nothing is sent.
        String sysJson = FastJsonUtils.toJson(localSysEventList);
        boolean isHasEventSys = false;
        for (EventV3Data orgEvent : localSysEventList) {
            if (!Kits.Empty.check(orgEvent.events)) {
                isHasEventSys = true;
                break;
            }
        }
        if (isHasEventSys) {
            LogTool.v("aw_event_v3", "数据中心3.0开始上报SYS数据：" + sysJson);

            // Sys events are signed with the awsdk alias and key instead of the game's dc alias
            // and key.
            String sysBase = dc.awsdk_alias + "_" + System.currentTimeMillis() / 1000 + "_";
            String sysKey = XXTeaUtil.decryptBase64StringToString(dc.awsdk_key, Constants.APP_KEY);
            String sysSign = MD5Util.md5Encode((sysBase + sysJson + "_" + sysKey));
            String sysCode = HttpUtil.sendPost(Api.EVENT_URL_V3, Base64Util.encode(sysBase + sysSign), sysJson);
            // The sys result only decides the one-time log; the user events below are cleared
            // whatever it returns.
            if (sysCode.equals("200")) {
                if (EVENT_V3_REPORT_FLAG) {
                    EVENT_V3_REPORT_FLAG = false;
                    LogTool.w("aw_event_v3", "数据中心3.0上报awsdk sys事件成功");
                }
            }
        }

        //删除本次上传的埋点数据
        EventDataV3Present.clearEventData(localEventList);
    }

    /**
     * 检测更新 与已登录用户才检测更新
     */
    public static void checkVersion() {
        // Runs only for a stored user; with none it goes to the logout flow and sends no request.
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo == null) {
            // 未登录处理
            LoginPresent.handleLogout();
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("app_id", Constants.APP_ID);
            paramsMap.put("channel_id", ChannelManage.channelId);
            paramsMap.put("version_code", Kits.Package.getVersionCode() + "");
            paramsMap.put("sdk_ver", String.valueOf(Constants.SDKVersionName.VERSION_CODE));
            paramsMap.put("package_name", DeviceUtil.getPackageName());
            // Keys are sorted before joining, so the signed order is app_id, channel_id,
            // package_name, sdk_ver, version_code, whatever order they were put in.
            Map<String, String> signMap = Kits.sortMapByKey(paramsMap);
            String param_str = HttpUtil.getParamStr(signMap);
            String sign = MD5Util.md5Encode(param_str + Constants.APP_KEY);
            // Adding sign to paramsMap does not change signMap, because the signed string was
            // already built.
            paramsMap.put("sign", sign);

            //包含用户登录id 登陆成功后获取的id
            paramsMap.put("user_id", userInfo.account);
            // Uses getApiServiceGo rather than the getApiService used by the other user requests.
            Api.getApiServiceGo().checkVersion(paramsMap)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new BaseHttpListener<CheckVersionBean>() {
                        @Override
                        public void onNext(CheckVersionBean checkVersionBean) {
                            super.onNext(checkVersionBean);
                            // A null body or null data falls through to the start-up notice
                            // instead of an update.
                            if (checkVersionBean != null && checkVersionBean.data != null) {
                                CheckVersionBean.DataBean data = checkVersionBean.data;
                                // An update needs both a URL and update_type 1 or 2. For example,
                                // type 0 with a URL, or type 1 with an empty URL, shows the notice
                                // instead.
                                if (!Kits.Empty.check(data.update_url) &&
                                        (data.update_type == 1 || data.update_type == 2)) {
                                    // 展示更新弹窗
                                    VersionUpdateDialog.show(data);
                                } else {
                                    // notice
                                    NoticeDialog.sdkStartNotice();
                                }
                            } else {
                                // notice
                                NoticeDialog.sdkStartNotice();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            // Error type 401 is treated as not logged in and gets no retry dialog;
                            // any other failure offers a new version check.
                            if (error.getType() != 401) { //不是未登录
                                // *** 接口请求失败 ***
                                new RegainVersionCheckDialog().show();
                            }
                        }
                    });
        }
    }

    /**
     * 查询用户信息
     */
    public static void queryUserInfo(@NonNull BaseHttpListener<QueryUserInfoBean> httpListener) {
        // Sends only the stored token; the caller's listener subscribes directly, so it receives
        // both success and failure.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MMKVUtils.getToken());
        Api.getApiService().queryUserInfo(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(httpListener);
    }

    /**
     * 获取支付信息
     */
    public static void getPayResult(String channel, @NonNull PayData payData, @NonNull BaseHttpListener<PayResultBean> resultBeanHttpListener) {
        // The progress dialog is shown before the request is built.
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_id", Constants.APP_ID);
        // channel must be non-null; only "jiuyou" adds a channel entry, so any other value sends
        // none and it is left out of the sign.
        if (channel.equals("jiuyou")) {
            paramsMap.put("channel", String.valueOf(Constants.CoreChannelPayType._JIUYOU));
        }
        // Time is in milliseconds.
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));

        paramsMap.put("amount", payData.amount);
        paramsMap.put("original_amount", payData.original_amount);
        paramsMap.put("amount_unit", payData.amount_unit);
        paramsMap.put("ext", payData.ext);
        paramsMap.put("item_id", payData.goodsId);
        paramsMap.put("item_name", payData.goodsName);
        paramsMap.put("notify_url", payData.notify_url);
        paramsMap.put("out_trade_no", payData.orderNum);
        paramsMap.put("site_uid", payData.site_uid);

        paramsMap.put("channel_id", ChannelManage.channelId);
        paramsMap.put("app_ver", Kits.Package.getVersionName());
        paramsMap.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);

        Map<String, String> signMap = Kits.sortMapByKey(paramsMap);
        String param_str = HttpUtil.getParamStr(signMap);
        String sign = MD5Util.md5Encode(param_str + Constants.APP_KEY);
        // The sign covers every entry above; sign itself is added last.
        paramsMap.put("sign", sign);

        Api.getPayService().getPayResult(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<PayResultBean>() {
                    @Override
                    public void onNext(PayResultBean resultBean) {
                        super.onNext(resultBean);
                        // With no data, the failure goes to the notifier with channel label
                        // "jiuyou" and a toast, and the caller's listener is not called.
                        PayResultBean.DataBean data = resultBean.data;
                        if (data == null) {
                            AwSDKNotifier.payFailListener(payData.orderNum, "", "jiuyou", "支付接口返回数据为空");
                            ToastUtil.toast("支付接口返回数据为空");
                            return;
                        }
                        // The caller's listener gets only successes with data; network failures
                        // reach AwSDKNotifier.payFailListener instead.
                        resultBeanHttpListener.onNext(resultBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // The channel label is always "jiuyou" here, whatever channel was passed
                        // in.
                        AwSDKNotifier.payFailListener(payData.orderNum, "", "jiuyou", error.getMessage());
                    }
                });
    }

    /**
     * 查询游戏方订单
     */
    public static void queryGameIndent(@NonNull String gameOrderNum, @NonNull BaseHttpListener<IndentStatusBean> indentStatusBeanHttpListener) {
        // Looks up an order by the game's out_trade_no; querySdkIndent looks one up by the SDK's
        // order_no instead.
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("app_id", Constants.APP_ID);
        paramsMap.put("out_trade_no", gameOrderNum);
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));

        Map<String, String> signMap = Kits.sortMapByKey(paramsMap);
        String param_str = HttpUtil.getParamStr(signMap);
        String sign = MD5Util.md5Encode(param_str + Constants.APP_KEY);
        paramsMap.put("sign", sign);

        Api.getPayService().queryGameIndent(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(indentStatusBeanHttpListener);
    }

    /**
     * 获取用户在线状态
     */
    public static void getUserOnlineStatus(@NonNull UserOnlineStatusListener userOnlineStatusListener) {
        // When not logged in it returns without calling the listener, so callers get no callback
        // at all.
        if (LoginPresent.isNoLogin()) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MMKVUtils.getToken());
        Api.getApiService().getUserOnlineStatus(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<UserOnLineBean>() {
                    @Override
                    public void onNext(UserOnLineBean userOnLineBean) {
                        super.onNext(userOnLineBean);
                        // The listener gets is_online on success, or a fixed message when the body
                        // or data is missing.
                        if (userOnLineBean != null && userOnLineBean.data != null) {
                            userOnlineStatusListener.onSuccess(userOnLineBean.data.is_online);
                        } else {
                            userOnlineStatusListener.onFail("服务端返回数据为空");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // Network and server errors pass their message to the listener.
                        userOnlineStatusListener.onFail(error.getMessage());
                    }
                });
    }

    /**
     * 下单前检查用户与金额
     */
    public static void indentCheck(String amount, @NonNull IndentCheckListener indentCheckListener) {
        // Without a stored user it shows a toast, logs out and never calls the listener.
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo == null) {
            ToastUtil.toast("未登录");
            LoginPresent.handleLogout();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("app_id", Constants.APP_ID);
        // The stored account is sent as site_uid, so the check applies to the logged-in user.
        map.put("site_uid", userInfo.account);
        map.put("amount", amount);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        String param_str = HttpUtil.getParamStr(Kits.sortMapByKey(map));
        String sign = MD5Util.md5Encode(param_str + Constants.APP_KEY);
        map.put("sign", sign);
        // The progress dialog is shown only after signing, once the login check has passed.
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);

        Api.getPayService().indentCheck(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<BaseHttpResult>() {
                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        super.onNext(baseHttpResult);
                        // onSuccess takes no data; reaching onNext is the only success signal.
                        indentCheckListener.onSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go only to the base handler; indentCheckListener is never told
                        // of them.
                        super.onFail(error);
                    }
                });
    }

    /**
     * 获取通告
     */
    public static void getNotice() {
        // Guards against fetching notices twice. The flag is set before the login check, so the
        // no-user path and an empty list leave it true.
        if (NoticeDialog.IS_EXE) return;
        NoticeDialog.IS_EXE = true;

        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_no_login"));
            LoginPresent.handleLogout();
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        // Uses the token from the stored user object, not MMKVUtils.getToken.
        paramsMap.put("token", userInfo.token);
        Api.getApiService().getNotice(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<NoticeBean>() {
                    @Override
                    public void onNext(NoticeBean noticeBean) {
                        super.onNext(noticeBean);
                        if (noticeBean != null) {
                            // An empty notice list ends silently with no dialog.
                            if (Kits.Empty.check(noticeBean.data)) {
                                return;
                            }
                            // The list is replaced and the index reset, so display always starts
                            // at the first notice.
                            NoticeDialog.noticeList = noticeBean.data;
                            NoticeDialog.mCount = 0;
                            NoticeDialog.show(NoticeDialog.mCount);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A later start of the notices may fetch them again.
                        NoticeDialog.IS_EXE = false;
                        // false is passed to handleFail, the same value the other failure handlers
                        // in this class use.
                        handleFail(error, false);
                    }
                });
    }

    /**
     * 退出登陆
     */
    public static void logout() {
        // The server logout is sent only when a token is stored.
        String token = MMKVUtils.getToken();

        if (!Kits.Empty.check(token)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("token", token);
            Api.getApiService().logout(paramsMap)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new BaseHttpListener<BaseHttpResult>() {
                        @Override
                        public void onNext(BaseHttpResult baseSdkResult) {
                            super.onNext(baseSdkResult);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.handleFail(error, false);
                        }
                    });
        }
        // The local logout runs at once for every call, without waiting for or depending on the
        // server's reply.
        LoginPresent.handleLogout(Constants.LogoutType.SWITCH_ACCOUNT);
    }

    /**
     * 获取社区VIP信息
     */
    public static void communityVipInfo() {
        // Sends token, versions, package and channel as plain parameters with no sign.
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("token", MMKVUtils.getToken());
        paramsMap.put("sdk_version", Constants.SDKVersionName.VERSION_NAME);
        paramsMap.put("app_version", Kits.Package.getVersionName());
        paramsMap.put("package_name", DeviceUtil.getPackageName());
        paramsMap.put("channel_id", ChannelManage.channelId);
        paramsMap.put("os", "android");
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        Api.getApiService().getCommunityVipInfo(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<CommunityVipInfo>() {
                    @Override
                    public void onNext(CommunityVipInfo communityVipInfo) {
                        super.onNext(communityVipInfo);
                        // The data is turned into JSON for the notifier; a missing body or data
                        // sends no notification.
                        if (communityVipInfo != null && communityVipInfo.data != null) {
                            AwSDKNotifier.notifyCommunityVipInfo(FastJsonUtils.toJson(communityVipInfo.data));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.handleFail(error, false);
                    }
                });
    }

    /**
     * 账户注销
     */
    public static void accountDelete() {
        // Sends only the token; local logout happens only after the server confirms the deletion.
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("token", MMKVUtils.getToken());
        ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
        Api.getApiService().accountLogOff(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<BaseHttpResult>() {
                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        super.onNext(baseHttpResult);
                        // DELETE_ACCOUNT marks this as a deletion rather than the account switch
                        // used by logout.
                        LoginPresent.handleLogout(Constants.LogoutType.DELETE_ACCOUNT);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.handleFail(error, false);
                    }
                });
    }

    /**
     * 查询sdk号订单
     */
    public static void querySdkIndent(@NonNull String sdkOrderNum, @NonNull BaseHttpListener<IndentStatusBean> indentStatusBeanHttpListener) {
        // Signed with app_id, order_no and time, sorted as order_no, app_id order does not matter
        // since keys are sorted before joining.
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("app_id", Constants.APP_ID);
        paramsMap.put("order_no", sdkOrderNum);
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));

        Map<String, String> signMap = Kits.sortMapByKey(paramsMap);
        String param_str = HttpUtil.getParamStr(signMap);
        String sign = MD5Util.md5Encode(param_str + Constants.APP_KEY);
        paramsMap.put("sign", sign);

        Api.getPayService().querySdkIndent(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(indentStatusBeanHttpListener);
    }

    /**
     * 执行命令
     * <p>
     * cmd 要执行的命令
     * <p>
     * body参数 封装成{"body":body}后作为请求体发送
     */
    public static void exeCmd(String cmd, String body, ExeCmdListener exeCmdListener) {
        // The body string is wrapped as {"body": body} before being serialized.
        ExeCmdBodyBean exeCmdBodyBean = new ExeCmdBodyBean();
        exeCmdBodyBean.body = body;
        String json = FastJsonUtils.toJson(exeCmdBodyBean);

        Map<String, String> paramsMap;
        //get base param
        paramsMap = HttpUtil.getBaseParamsMap();
        //add params
        paramsMap.put("token", MMKVUtils.getToken());
        paramsMap.put("cmd", cmd);
        //对请求参数进行排序
        Map<String, String> signMap = Kits.sortMapByKey(paramsMap);
        //获取 签名字符串
        String sign = MD5Util.md5Encode(HttpUtil.getParamStr(signMap) + Constants.APP_KEY);
        paramsMap.put("sign", sign);
        //创建 RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        Api.getApiService().exeCmd(requestBody, paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<SocketToHttpBackBean>() {
                    @Override
                    public void onNext(SocketToHttpBackBean bean) {
                        super.onNext(bean);
                        // A null bean gets no callback; the listener itself may be null, and each
                        // callback checks for that.
                        if (bean != null) {
                            if (exeCmdListener != null) {
                                exeCmdListener.onSuccess(cmd, FastJsonUtils.toJson(bean));
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The flag is set before the base handler and the listener run.
                        Constants.IS_EXE_CMD = true;
                        super.handleFail(error, false);
                        if (exeCmdListener != null) {
                            // The listener receives the original cmd together with the error type
                            // and message.
                            exeCmdListener.onFail(cmd, error.getType(), error.getMessage());
                        }
                    }
                });
    }
}
