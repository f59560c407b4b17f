/*
 * Declares the Retrofit endpoints the SDK calls, each returning an RxJava Flowable of a bean
 * parsed from the response. Api builds up to four proxies of this one interface, one per base URL,
 * so each relative path below resolves against whichever host's proxy invokes it. Apart from
 * exeCmd, every method is a GET whose parameters all come from the caller's map and are sent as
 * query pairs.
 */
package com.beldano.sdk.net;

import com.beldano.sdk.base.BaseHttpResult;
import com.beldano.sdk.bean.CheckVersionBean;
import com.beldano.sdk.bean.CommunityVipInfo;
import com.beldano.sdk.bean.IndentStatusBean;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.NoticeBean;
import com.beldano.sdk.bean.PayResultBean;
import com.beldano.sdk.bean.QueryUserInfoBean;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.bean.SocketToHttpBackBean;
import com.beldano.sdk.bean.UserOnLineBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Called through Api.getSDKConfigService(), whose base URL init() may have switched.
     */
    @GET("App/v44/config")
    Flowable<SdkConfigBean> getSdkConfig(@QueryMap Map<String, String> params);

    @GET("loginext/unified")
    Flowable<LoginResultBean> codeChannelLogin(@QueryMap Map<String, String> params);

    @GET("Vip/v2/entry")
    Flowable<CommunityVipInfo> getCommunityVipInfo(@QueryMap Map<String, String> params);

    /**
     * Order creation; the response parses into PayResultBean, while indentCheck below hits the
     * parallel CanPay path and yields only the base result.
     */
    @GET("Payext/unifiedOrder")
    Flowable<PayResultBean> getPayResult(@QueryMap Map<String, String> params);

    @GET("CanPay/unifiedOrder")
    Flowable<BaseHttpResult> indentCheck(@QueryMap Map<String, String> params);

    /**
     * Both order queries parse into IndentStatusBean and differ only by path.
     */
    @GET("order/game")
    Flowable<IndentStatusBean> queryGameIndent(@QueryMap Map<String, String> params);

    @GET("order/query")
    Flowable<IndentStatusBean> querySdkIndent(@QueryMap Map<String, String> params);

    @GET("User/logout")
    Flowable<BaseHttpResult> logout(@QueryMap Map<String, String> params);

    @GET("User/v23/delete")
    Flowable<BaseHttpResult> accountLogOff(@QueryMap Map<String, String> params);

    @GET("notice/v3/info")
    Flowable<NoticeBean> getNotice(@QueryMap Map<String, String> params);

    @GET("my/info")
    Flowable<QueryUserInfoBean> queryUserInfo(@QueryMap Map<String, String> params);

    @GET("game_version")
    Flowable<CheckVersionBean> checkVersion(@QueryMap Map<String, String> params);

    @GET("online/check")
    Flowable<UserOnLineBean> getUserOnlineStatus(@QueryMap Map<String, String> params);

    /**
     * The only POST: the RequestBody is sent as the raw body, and the map is still appended as
     * query pairs.
     */
    @POST("user-center/api/v1/exec/cmd")
    Flowable<SocketToHttpBackBean> exeCmd(@Body RequestBody body,@QueryMap Map<String, String> params);

}
