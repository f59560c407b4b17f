/*
 * Exchanges a channel login's sid for an SDK account. It builds a signed parameter map, calls
 * codeChannelLogin and, on success, runs the common login handling followed by a version check.
 * The signature is the MD5 of the key-sorted k=v string with APP_KEY appended, so every field must
 * be in the map before hashing, and sign is added last. A reply without data, or a failed request,
 * opens RegainLoginDialog with the server or error message.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.net.Api;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.net.frame.XApi;
import com.beldano.sdk.ui.dialog.RegainLoginDialog;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class LoginRegisterPresent {

    /**
     * 渠道登录成功后，用渠道的 sid 换取自有账号（loginext/unified）
     */
    public static void hardCoreLogin(String sid, String ext) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_id", Constants.APP_ID);
        paramsMap.put("channel_id", ChannelManage.channelId);
        paramsMap.put("sid", sid);
        paramsMap.put("ext", ext);
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);
        // No OAID by its deadline: fall back to a generated id (a real IMEI or OAID is kept).
        if (System.currentTimeMillis() >= DeviceCodePresent.GET_OAID_TIME) DeviceCodePresent.createRandomOAId();
        // OAID is preferred; IMEI is sent when OAID is null or empty, and IMEI itself may be
        // empty.
        paramsMap.put("device_id", Kits.Empty.check(Constants.OAID) ? Constants.IMEI : Constants.OAID);
        // Example: with only a=1 and b=2, the hashed text is a=1&b=2 followed by APP_KEY; sorting
        // by key makes the order independent of HashMap iteration.
        String sign = MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(paramsMap)) + Constants.APP_KEY);
        paramsMap.put("sign", sign);

        Api.getApiService().codeChannelLogin(paramsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new BaseHttpListener<LoginResultBean>() {
                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        super.onNext(loginResultBean);
                        // A reply can arrive without data; its msg is then shown in the retry
                        // dialog and login handling is skipped.
                        if (loginResultBean.data == null) {
                            new RegainLoginDialog().show(loginResultBean.msg);
                            return;
                        }
                        LoginPresent.commonLoginHandle(loginResultBean.data);
                        // Issued after commonLoginHandle, so the update check follows a completed
                        // login.
                        HttpClient.checkVersion();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        new RegainLoginDialog().show(error.getMessage());
                    }
                });
    }
}
