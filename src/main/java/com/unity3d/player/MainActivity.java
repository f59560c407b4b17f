/*
 * Bridges a Unity game and a native SDK on Android. Unity calls ReciveMessageFromUnity with a
 * numeric id and a string, and that method dispatches to login, payment, ads, game reports, cloud
 * save and generic commands on AwSDK. Results come back later through listeners registered in
 * onCreate. Every reply is JSON with a numeric type and a string msg, passed to BroadcastsToUnity,
 * which forwards it to a Unity object. Login state lives in dataBean: it is set on login success
 * and cleared on logout, and payment, custom reports and user-data reads check it first.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.GameReportData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.PayExtData;
import com.beldano.sdk.callback.AwAdListener;
import com.beldano.sdk.callback.CommunityVipInfoCallBack;
import com.beldano.sdk.callback.ExeCmdListener;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.callback.GameUserDataCallback;
import com.beldano.sdk.callback.LoginListener;
import com.beldano.sdk.callback.PayListener;
import com.beldano.sdk.callback.SaveUserGameDataCallback;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import java.util.Date;

/**
 * Hosts the Unity player and holds the whole native side in one activity: SDK setup, the reply
 * channel to Unity and the command dispatch.
 */
public class MainActivity extends MUnityPlayerActivity {

    /**
     * Player level sent with the entry and custom reports and with each ad load or show call. It
     * starts at 1 and is replaced by UpdataLevel and LevelUp.
     */
    private int GameLevel = 1;
    /**
     * Set when a reward ad finishes loading. It is cleared on a reward load failure and on every
     * start, error, reward and close event.
     */
    private boolean isReadyVideoAD = false;
    /**
     * Set when an ad of the catch-all kind (neither REWARD nor BANNER) loads, and cleared when
     * such an ad fails to load or starts. LC_GetString reports it as "1" or "0".
     */
    private boolean isReadyInterAD = false;
    /**
     * Assigned in onCreate and used as the activity for the SDK exit call and the UI-thread posts.
     * It is null until onCreate has run.
     */
    public MainActivity Instance;
    /**
     * Login result from the SDK; null means no one is logged in. onLoginSuccess sets it, onLogout
     * clears it, and its account field supplies roleId in reports.
     */
    private LoginResultBean.DataBean dataBean;

    /**
     * Returned by LC_GetString for the key isStore, as "1" while it is true.
     */
    private boolean isStore = true;


    /**
     * Type and data pair used both to parse a CommonCall request from Unity and to build its
     * reply, so each reply carries the type string of the command that caused it.
     */
    static class CommonCallBundle {
        public String type;
        public String data;
    }

    /**
     * SDK onCreate runs before any listener is registered. All three listeners are set here once,
     * and each passes its results to Unity only through BroadcastsToUnity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any command from Unity uses Instance for the exit call or UI-thread
        // posts.
        Instance = this;

        AwSDK.getInstance().onCreate(this);
//注册登录接口
        AwSDK.getInstance().setLoginListener(new LoginListener() {
            // Stores the login before reporting the server entry, because EnterSvrEvent reads
            // dataBean.account; with the steps reversed it would read a null login. Unity gets
            // type 1 with the whole DataBean serialized as msg.
            @Override
            public void onLoginSuccess(LoginResultBean.DataBean data) {
                //登录成功回调
                dataBean = data;
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 1);
                retdata.addProperty("msg", FastJsonUtils.toJson(data));
                BroadcastsToUnity(retdata.toString());

                //上报进入服务器
                EnterSvrEvent();
            }

            // Clearing dataBean makes Pay, UmCustomEvent, LevelUp reporting and user-data reads
            // treat the user as logged out. Unity gets type 3 with logoutType as decimal text, so
            // 2 becomes "2".
            @Override
            public void onLogout(int logoutType) {
                //注销回调，logoutType为注销类型
                dataBean = null;
                Log.d("JSON+++++++++", "===========onLogout===========");
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 3);
                retdata.addProperty("msg", logoutType + "");
                BroadcastsToUnity(retdata.toString());
            }
        });
//注册支付接口
        AwSDK.getInstance().setPayListener(new PayListener() {
            // Success, failure and cancel all send type 5 with the same four keys, so Unity tells
            // them apart by content. On success errMsg is the empty string.
            @Override
            public void onSuccess(String cpOrderId, String sdkOrderId, String payType) {
                //支付成功回调
                Log.d("JSON+++++++++", "++++++++");

                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 5);

                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("cpOrderId", cpOrderId);
                    msg.addProperty("sdkOrderId", sdkOrderId);
                    msg.addProperty("payType", payType);
                    msg.addProperty("errMsg", "");

                    // msg holds the inner object as JSON text, not as a nested object. Unity must
                    // parse the outer message and then parse msg again; every reply built this way
                    // has the same double encoding.
                    retdata.addProperty("msg", msg.toString());
                }


                String retstr = retdata.toString();
                Log.d("JSON+++++++++", "++++++++" + retstr);
                BroadcastsToUnity(retstr);

            }

            @Override
            public void onFail(String cpOrderId, String sdkOrderId, String payType, String errorMsg) {
                //支付失败回调
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 5);

                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("cpOrderId", cpOrderId);
                    msg.addProperty("sdkOrderId", sdkOrderId);
                    msg.addProperty("payType", payType);
                    // The SDK error text gets "-1" appended, so an error "timeout" reaches Unity
                    // as "timeout-1". A null errorMsg becomes "null-1" through string
                    // concatenation.
                    msg.addProperty("errMsg", errorMsg + "-1");

                    retdata.addProperty("msg", msg.toString());
                }


                BroadcastsToUnity(retdata.toString());
            }

            @Override
            public void onCancel(String cpOrderId) {
                //用户支付取消
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 5);

                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("cpOrderId", cpOrderId);
                    // A cancel has no SDK order id, so the fixed text "onCancel" fills sdkOrderId
                    // and errMsg is just "-1". This lets Unity separate a cancel from a failure.
                    msg.addProperty("sdkOrderId", "onCancel");
                    msg.addProperty("payType", "");
                    msg.addProperty("errMsg", "-1");

                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());
            }

        });

//注册广告接口
        AwSDK.getInstance().setAwAdListener(new AwAdListener() {
            // Every ad event is sent as type 6 with adType and adStatus inside msg. Init events
            // always name adType 50: success sends adStatus 100, and failure sends 101 with
            // adError.
            @Override
            public void initSuccess() {

                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("adType", 50);
                    msg.addProperty("adStatus", 100);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());


            }

            @Override
            public void initFailed(String error) {


                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("adType", 50);
                    msg.addProperty("adStatus", 101);
                    msg.addProperty("adError", error);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());
            }

            @Override
            public void loadSuccess(int adKind) {


                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    // Maps the SDK ad kind to Unity's adType: REWARD gives 50, BANNER gives 52 and
                    // any other kind gives 51. Only the reward kind and the catch-all kind set a
                    // ready flag; a banner load changes no state. Every successful load reports
                    // adStatus 102.
                    if (adKind == Constants.AdType.REWARD) {
                        isReadyVideoAD = true;
                        msg.addProperty("adType", 50);
                    } else if(adKind == Constants.AdType.BANNER){
                        msg.addProperty("adType", 52);
                    } else {
                        isReadyInterAD = true;
                        msg.addProperty("adType", 51);
                    }
                    msg.addProperty("adStatus", 102);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());
            }

            @Override
            public void loadFailed(int adKind, String error) {


                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    // Uses the same kind mapping as loadSuccess with adStatus 103 and the error
                    // text. Clearing the matching flag makes LC_GetString report IsReadyInterAD as
                    // "0" after a failed load of the catch-all kind.
                    if (adKind == Constants.AdType.REWARD) {
                        isReadyVideoAD = false;
                        msg.addProperty("adType", 50);
                    } else if(adKind == Constants.AdType.BANNER){
                        msg.addProperty("adType", 52);
                    } else {
                        isReadyInterAD = false;
                        msg.addProperty("adType", 51);
                    }
                    msg.addProperty("adStatus", 103);
                    msg.addProperty("adError", error);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());

            }

            @Override
            public void onVideoStart(int adKind) {

                // The reward flag is cleared whatever kind starts. The catch-all flag is cleared
                // only when that kind starts, so IsReadyInterAD reads "0" until its next
                // successful load.
                isReadyVideoAD = false;
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    if (adKind == Constants.AdType.REWARD) {
                        msg.addProperty("adType", 50);
                    } else if(adKind == Constants.AdType.BANNER){
                        msg.addProperty("adType", 52);
                    } else {
                        isReadyInterAD = false;
                        msg.addProperty("adType", 51);
                    }
                    msg.addProperty("adStatus", 104);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());
            }

            // This callback carries no ad kind, so the event is always reported as adType 50 with
            // adStatus 105 and the error text.
            @Override
            public void onVideoError(String error) {
                isReadyVideoAD = false;
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("adType", 50);
                    msg.addProperty("adStatus", 105);
                    msg.addProperty("adError", error);
                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());
            }

            // Reported as adType 50 with adStatus 106. Besides initSuccess, this is the only event
            // in the listener that has neither a kind nor an error argument.
            @Override
            public void onRewardVerify() {

                isReadyVideoAD = false;
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("adType", 50);
                    msg.addProperty("adStatus", 106);

                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());

            }

            // Reports adStatus 107 with the usual kind mapping. Only the reward flag is cleared
            // here, because onVideoStart has already cleared the catch-all flag.
            @Override
            public void onVideoClosed(int adKind) {

                isReadyVideoAD = false;
                JsonObject retdata = new JsonObject();
                retdata.addProperty("type", 6);
                {
                    JsonObject msg = new JsonObject();
                    if (adKind == Constants.AdType.REWARD) {
                        msg.addProperty("adType", 50);
                    } else if(adKind == Constants.AdType.BANNER){
                        msg.addProperty("adType", 52);
                    } else {
                        msg.addProperty("adType", 51);
                    }
                    msg.addProperty("adStatus", 107);

                    retdata.addProperty("msg", msg.toString());
                }
                BroadcastsToUnity(retdata.toString());

            }
        });
    }

    /**
     * Each lifecycle override runs the superclass first and then forwards the same event to the
     * SDK, so the Unity player and the SDK see activity states in the same order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AwSDK.getInstance().onStart(MainActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AwSDK.getInstance().onRestart(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AwSDK.getInstance().onResume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AwSDK.getInstance().onPause(MainActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AwSDK.getInstance().onStop(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AwSDK.getInstance().onDestroy(MainActivity.this);
    }

    /**
     * Focus changes, new intents and activity results are forwarded the same way, after the
     * superclass call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AwSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AwSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AwSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public void FacebookService() {}
    public void GetSub(String messages) {}
    public void FacebookShare(String messages) {}
    public void GoogleRating() {}
    public void PlayAds() {}
    public void Bindaccount(String messages) {}
    
    /**
     * Starts the SDK login flow. The outcome arrives later through the LoginListener set in
     * onCreate, not as a return value.
     */
    public void Login() {
        AwSDK.getInstance().startLogin();
    }

    /**
     * dataBean is not cleared here; it is cleared only when the SDK calls onLogout.
     */
    public void loginOut() {
        AwSDK.getInstance().logout();
    }

    public void accountDelete() {
        AwSDK.getInstance().accountDelete();
    }

    /**
     * Filled from Unity's pay JSON by field name, so the JSON keys must match these names exactly
     * as declared. All fields are strings, and role_level must hold a decimal integer for Pay to
     * get past parsing.
     */
    public static class PayParams {
        public String role_id;
        public String amount;
        public String amount_usd;
        public String anount_unit;
        public String notify_url;
        public String orderNum;
        public String role_level;
        public String orderType;
        public String ext;
        public String server_id;
        public String site_uid;
        public String goodsName;
        public String goodsID;
    }

    /**
     * Adds the game's own ext string to the fields inherited from PayExtData. Pay serializes the
     * whole object to JSON and sends it as the payment's ext.
     */
    public class GamePayExtData extends PayExtData{
        public String ext;
    }
    /**
     * Builds a PayData from Unity's JSON and hands it to the SDK; the outcome reaches Unity only
     * through the PayListener, as type 5. Without a login it shows a toast and sends nothing to
     * Unity.
     */
    public void Pay(String messages) {

        Log.d("Pay+++++++++", "Pay++++++++");

        if (dataBean == null) {
            ToastUtil.toast("未登录");
            return;
        }

        PayParams bundle = FastJsonUtils.toObj(messages, PayParams.class);
        Log.d("Pay+++++++++", "Pay++++++++");
        PayData payData = new PayData();
        // The comparison is exact and case-sensitive: "inapp" gives false, while "INAPP" or "subs"
        // both give true.
        payData.isSubscriptionGood = !bundle.orderType.equals("inapp"); // not inapp = Subscription

        payData.amount = bundle.amount;
        // 商品名称超过32个字符时从尾部截断
        String goodsName = bundle.goodsName;
        // For a 40-character name only characters 0 to 31 are kept. Names of 32 characters or
        // fewer pass through unchanged.
        if (goodsName.length() > 32) goodsName = goodsName.substring(0, 32);
        payData.goodsName = goodsName;

        payData.goodsId = bundle.goodsID;
        payData.amount_unit = bundle.anount_unit;
        payData.notify_url = bundle.notify_url;
        payData.orderNum = bundle.orderNum;
        payData.site_uid = bundle.site_uid;
        //游戏扩展数据，序列化为json格式
        GamePayExtData gamePayExtData = new GamePayExtData();
        gamePayExtData.server_id = bundle.server_id;
        gamePayExtData.role_id = bundle.role_id;
        // A role_level that is not a decimal integer throws NumberFormatException here, before the
        // SDK is called, and the exception leaves Pay.
        gamePayExtData.role_level = Integer.parseInt(bundle.role_level);//角色等级

        gamePayExtData.ext = bundle.ext;

        // The game's ext is serialized as a string field inside this JSON, so it is nested one
        // level deeper in payData.ext.
        String json = FastJsonUtils.toJson(gamePayExtData);
        payData.ext = json;


        AwSDK.getInstance().pay(payData);
    }

    public void UmCustomEvent(String tag) {
        // Like Pay, this needs a login: before login or after logout the event is dropped.
        if (dataBean == null) return;

        // Milliseconds divided by 1000 give whole seconds, truncated, so 12,345 ms becomes 12. The
        // same value fills both time and regTime.
        long nowtime = new Date().getTime() / 1000;
        GameReportData data = new GameReportData();
        data.reportType = "custom";//上报类型
        data.time = nowtime;//上报时间
        data.regTime = nowtime;
        data.nickName = "";
        // The server id is fixed at "1001" in every report this class builds, whatever server
        // Unity is using.
        data.serverId = "1001";//游戏服务器Id
        data.roleId = dataBean.account;//游戏角色Id
        data.level = GameLevel;//角色等级

        // A non-empty tag is read into a map and serialized again, so ext is rebuilt as JSON text
        // from the parsed keys. An empty tag sends an empty ext.
        if (!"".equals(tag))
            data.ext = FastJsonUtils.toJson(FastJsonUtils.toMap(tag));//扩展数据json字符串,tag为需要上报的数据
        else
            data.ext = "";//扩展数据json字符串

        AwSDK.getInstance().gameReport(data);
    }

    /**
     * Called from onLoginSuccess right after dataBean is set. It reads dataBean.account, so it
     * depends on a current login.
     */
    public void EnterSvrEvent() {
        long nowtime = new Date().getTime() / 1000;
        GameReportData data = new GameReportData();
        data.reportType = "entersvr";//上报类型
        data.time = nowtime;//上报时间
        data.regTime = nowtime;
        data.nickName = "";
        data.serverId = "1001";//游戏服务器Id
        data.roleId = dataBean.account;//游戏角色Id
        data.level = GameLevel;//角色等级
        data.ext = "";//扩展数据json字符串
        AwSDK.getInstance().gameReport(data);
    }

    /**
     * Sends the same entry report as EnterSvrEvent, but with the nickname Unity passes through
     * CommonCall "longTail". Without a login, the read of dataBean.account throws and CommonCall
     * logs the exception.
     */
    public void EnterSvrEventLongTail(String nickName) {
        long nowtime = new Date().getTime() / 1000;
        GameReportData data = new GameReportData();
        data.reportType = "entersvr";//上报类型
        data.time = nowtime;//上报时间
        data.regTime = nowtime;
        data.nickName = nickName;
        data.serverId = "1001";//游戏服务器Id
        data.roleId = dataBean.account;//游戏角色Id
        data.level = GameLevel;//角色等级
        data.ext = "";//扩展数据json字符串
        AwSDK.getInstance().gameReport(data);
    }

    /**
     * Stores the level without reporting it. "0" becomes 1, so "0" and "1" both store 1 while "5"
     * stores 5. Text that is not a number throws NumberFormatException.
     */
    public void UpdataLevel(String levelstring) {
        int level = Integer.parseInt(levelstring);
        if (level == 0) level = 1;
        GameLevel = level;
    }

    /**
     * Reports the new level before storing it. Unlike UpdataLevel, this stores 0 as given.
     * Without a login the level is only stored.
     */
    public void LevelUp(String levelstring) {
        int level = Integer.parseInt(levelstring);
        long nowtime = new Date().getTime() / 1000;

        GameReportData data = new GameReportData();
        data.reportType = "levelup";//上报类型
        data.time = nowtime;//上报时间
        data.regTime = nowtime;
        data.nickName = "";
        data.serverId = "1001";//游戏服务器Id
        data.roleId = dataBean == null ? "" : dataBean.account;//游戏角色Id
        data.level = level;//角色等级
        data.ext = "";//扩展数据json字符串
        if (dataBean != null) AwSDK.getInstance().gameReport(data);

        // The level is stored after the report is built, so later entry and custom reports and ad
        // calls carry it.
        GameLevel = level;

    }

    /**
     * Runs a generic command given as JSON with type and data. Commands with an asynchronous
     * result reply later through their listeners; unknown types reply at once with their own type
     * and empty data. Any exception, including a null type in the switch or null data in a split,
     * is logged and nothing is sent to Unity.
     */
    public void CommonCall(String messages) {
        try {
            CommonCallBundle bundle = FastJsonUtils.toObj(messages, CommonCallBundle.class);
            CommonCallBundle rbundle = null;
            String param = "";
            // true when the result is delivered asynchronously or not at all
            boolean async_ret = false;
            switch (bundle.type) {
                case "exeCmd":{
                    /*
                        参数样式：命令,参数
                    */
                    String cmd = "";
                    String cmdParam = "";
                    // String.split drops trailing empty pieces, so "cmd," gives one piece and runs
                    // cmd with an empty parameter. Three or more pieces, as in "a,b,c", leave cmd
                    // empty, so no command runs and Unity gets no reply.
                    String[] arrays = bundle.data.split(",");
                    if (arrays.length == 1) {
                        cmd = arrays[0];
                    } else if (arrays.length == 2) {
                        cmd = arrays[0];
                        cmdParam = arrays[1];
                    }
                    async_ret = true;
                    if (!cmd.equals("")) {
                        // Replies are wrapped twice: the result goes into a CommonCallBundle
                        // serialized to JSON, and CommonCallBroadcastsToUnity then places that
                        // text as msg in a type 13 message.
                        AwSDK.getInstance().exeCmd(cmd, cmdParam, new ExeCmdListener() {
                            @Override
                            public void onSuccess(String cmdName, String result) {
                                CommonCallBundle ret_bundle = new CommonCallBundle();
                                ret_bundle.type = "exeCmd";
                                ret_bundle.data = result;
                                CommonCallBroadcastsToUnity(FastJsonUtils.toJson(ret_bundle));
                            }

                            @Override
                            public void onFail(String cmdName, int code, String errorMsg) {
                                CommonCallBundle ret_bundle = new CommonCallBundle();
                                ret_bundle.type = "exeCmd";
                                // A failure puts code, an empty data and msg into a JSON object
                                // whose text becomes the bundle's data, so Unity parses three
                                // levels deep to read the code.
                                JsonObject failData = new JsonObject();
                                failData.addProperty("code", code);
                                failData.addProperty("data", "");
                                failData.addProperty("msg", errorMsg);
                                ret_bundle.data = failData.toString();
                                CommonCallBroadcastsToUnity(FastJsonUtils.toJson(ret_bundle));
                            }
                        });
                    }
                    break;
                }
                case "exeCmd2":{
                    /*
                        参数样式1：命令|参数
                        参数样式2：命令
                    */
                    String cmd = "";
                    String cmdParam = "";
                    // The pipe is escaped because split takes a regular expression; an unescaped
                    // "|" would split between every character. Pieces are counted as in exeCmd:
                    // "cmd|p" runs cmd with p, and more than two pieces run nothing.
                    String[] arrays = bundle.data.split("\\|");
                    if (arrays.length == 1) {
                        cmd = arrays[0];
                    } else if (arrays.length == 2) {
                        cmd = arrays[0];
                        cmdParam = arrays[1];
                    }
                    async_ret = true;
                    if (!cmd.equals("")) {
                        AwSDK.getInstance().exeCmd(cmd, cmdParam, new ExeCmdListener() {
                            @Override
                            public void onSuccess(String cmdName, String result) {
                                CommonCallBundle ret_bundle = new CommonCallBundle();
                                ret_bundle.type = "exeCmd2";
                                ret_bundle.data = result;
                                CommonCallBroadcastsToUnity(FastJsonUtils.toJson(ret_bundle));
                            }

                            @Override
                            public void onFail(String cmdName, int code, String errorMsg) {
                                CommonCallBundle ret_bundle = new CommonCallBundle();
                                ret_bundle.type = "exeCmd2";
                                JsonObject failData = new JsonObject();
                                failData.addProperty("code", code);
                                failData.addProperty("data", "");
                                failData.addProperty("msg", errorMsg);
                                ret_bundle.data = failData.toString();
                                CommonCallBroadcastsToUnity(FastJsonUtils.toJson(ret_bundle));
                            }
                        });
                    }
                    break;
                }
                // Both exit listener methods are empty, and async_ret blocks the immediate reply,
                // so a storeClose request gets no answer from this method or its listener.
                case "storeClose":{
                    async_ret = true;
                    AwSDK.getInstance().exit(Instance, new ExitListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                }
                // The long-tail entry report is sent with data as the nickname, and Unity gets no
                // reply.
                case "longTail": {
                    EnterSvrEventLongTail(bundle.data);
                    async_ret = true;
                    break;
                }
                // An unknown type is answered at once: a request of type ping gets back type ping
                // with empty data.
                default: {
                    rbundle = new CommonCallBundle();
                    rbundle.type = bundle.type;
                    rbundle.data = "";
                    param = FastJsonUtils.toJson(rbundle);
                    break;
                }
            }

            // Only the default branch leaves async_ret false, and that branch also sets param, so
            // an empty param is never broadcast.
            if (!async_ret || !param.equals("")) CommonCallBroadcastsToUnity(param);
        } catch (Exception e) {
            Log.e("CommonCall", e.toString());
        }
    }

    /**
     * Wraps every CommonCall reply as type 13, with the serialized bundle as the msg text.
     */
    private void CommonCallBroadcastsToUnity(String param) {
        JsonObject retdata = new JsonObject();
        retdata.addProperty("type", 13);
        retdata.addProperty("msg", param);

        BroadcastsToUnity(retdata.toString());
    }

    /**
     * Every reply leaves through here: it is logged, then sent as one string to the method
     * AndroidMessageHandler on the Unity object NativeSDKCallback.
     */
    public void BroadcastsToUnity(String messages) {

        Log.d("Android--NativeSDK", "NativeSdDK" + messages);

        UnityPlayer.UnitySendMessage("NativeSDKCallback", "AndroidMessageHandler", messages);
    }


    /**
     * Returns versionCode as text, so 42 becomes "42". Any failure to read the package info
     * returns "1".
     */
    public static String getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode + "";
        } catch (Exception e) {
            return "1";
        }
    }

    /**
     * Falls back to "1.0.0" when the package info cannot be read.
     */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    // Unknown keys return the passed-in params unchanged
    public String LC_GetString(String methodName, String params) {
        String retString = params;

        Log.d("androidUnity", "输出当前LC_GetString key=" + methodName);

        // Keys must match exactly, including case: isStore starts lowercase while IsReadyInterAD
        // does not. Both flags are returned as "1" or "0".
        if (methodName.equals("VersionCode")) {
            retString = getVersionCode(this);
        } else if (methodName.equals("VersionName")) {
            retString = getVersionName(this);
        } else if (methodName.equals("Channel")) {
            retString = AwSDK.getInstance().getRealChannelId();
        } else if (methodName.equals("IsReadyInterAD")) {
            if (!isReadyInterAD) {
                retString = "0";
            } else {
                retString = "1";
            }
        } else if (methodName.equals("isStore")) {
            if(!isStore){
                retString = "0";
            } else {
                retString = "1";
            }
        } else if (methodName.equals("getChannelId")){
            retString = AwSDK.getInstance().getChannelId();
        }

        Log.d("androidUnity", "输出当前LC_GetString value=" + retString);
        return retString;
    }

    public void EnterService(String deviceId, String userId) {

        AwSDK.getInstance().startMiniProgram(deviceId, userId, 0);

    }

    public void ShowWebViewDialog(String url) {

        AwSDK.getInstance().showWebViewDialog(url);
    }

    /**
     * Entry point for commands from Unity: id picks the action and params is its argument. Ids
     * without a case, such as 5 or 9, fall to default and do nothing. Most actions reply later
     * through SDK listeners rather than here.
     */
    public void ReciveMessageFromUnity(int id, String params) {

        // Every case receives a non-null string. Because params is reassigned, the anonymous
        // classes below cannot capture it, which is why case 23 copies it to adParams first.
        if (params == null) params = "";

        Log.d("androidUnity", id+"");
        switch (id) {
            case 1:
                Login();
                break;
            case 2:
                loginOut();
                break;
            case 3:
                Pay(params);
                break;
            case 4:
                // The level is passed to the ad call as text, so GameLevel 7 becomes "7". Results
                // arrive through the AwAdListener set in onCreate.
                AwSDK.getInstance().showAd(MainActivity.this,"default",GameLevel + "",params,"");
                break;
            case 6:
                // Replies type 12 with "1" on success and "0" on failure; the saved data itself is
                // not echoed back.
                AwSDK.getInstance().saveUserGameData(params, new SaveUserGameDataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        JsonObject retdata = new JsonObject();
                        retdata.addProperty("type", 12);
                        retdata.addProperty("msg", "1");

                        BroadcastsToUnity(retdata.toString());
                    }

                    @Override
                    public void onFailed(String msg) {
                        JsonObject retdata = new JsonObject();
                        retdata.addProperty("type", 12);
                        retdata.addProperty("msg", "0");

                        BroadcastsToUnity(retdata.toString());

                    }
                });
                break;
            case 7:
                // Without a login, Unity gets type 7 with "0" at once and the SDK is not asked.
                // The return leaves the whole method, not just the switch.
                if (dataBean == null) {
                    JsonObject retdata = new JsonObject();
                    retdata.addProperty("type", 7);
                    retdata.addProperty("msg", "0");
                    BroadcastsToUnity(retdata.toString());
                    return;
                }

                AwSDK.getInstance().getUserGameData(new GameUserDataCallback() {
                    @Override
                    public void onSuccessResult(String result) {
                        // A null or empty result is sent as "0", the same text as the logged-out
                        // reply, so Unity cannot tell missing data from no login.
                        if(result == null || result.equals("")){
                            result = "0";
                        }
                        JsonObject retdata = new JsonObject();
                        retdata.addProperty("type", 7);
                        retdata.addProperty("msg", result);
                        BroadcastsToUnity(retdata.toString());
                    }
                });
                break;
            case 8:
                UmCustomEvent(params);
                break;
            case 11:
                AwSDK.getInstance().enterGameMain();
                break;
            case 12:
                UpdataLevel(params);
                break;
            case 13:
                LevelUp(params);
                break;
            case 14:
                GetSub(params);
                break;
            case 17:
                accountDelete();
                break;
            case 18:
                Bindaccount(params);
                break;
            case 19:
                ToastUtil.toast(params);
                break;
            case 20:
                FacebookShare(params);
                break;
            case 21:
                FacebookService();
                break;

            case 22:
                GoogleRating();
                break;
            case 23: {
                String adParams = params;
                // Cases 23 to 27 post their ad work to the activity's UI thread through Instance.
                // runOnUiThread runs it at once if the caller is already on that thread, and
                // queues it otherwise.
                Instance.runOnUiThread(new Runnable() {
                    public void run() {
                        AwSDK.getInstance().loadAd(Instance,"default",GameLevel + "", adParams, "");
                    }
                });
                break;
            }
            case 24:
                Instance.runOnUiThread(new Runnable() {
                    public void run() {
                        AwSDK.getInstance().loadFullScreenAd(Instance,"FullScreen",GameLevel + "",  "");
                    }
                });
                break;


            case 25:
                Instance.runOnUiThread(new Runnable() {
                    public void run() {
                        AwSDK.getInstance().showFullScreenAd(Instance,"FullScreen",GameLevel + "",  "");
                    }
                });
                break;

            case 26:
                Instance.runOnUiThread(new Runnable() {
                    public void run() {
                        AwSDK.getInstance().showBannerAd(Instance,"Banner",GameLevel + "",  "");
                    }
                });
                break;
            case 27:
                Instance.runOnUiThread(new Runnable() {
                    public void run() {
                        AwSDK.getInstance().hideBannerAd();
                    }
                });
                break;

            case 28:
                CommonCall(params);
                break;
            case 29:
                ShowWebViewDialog(params);
                break;
            case 30:
                // Replies type 14 with the SDK's result passed through unchanged as msg.
                AwSDK.getInstance().getCommunityVipInfo(new CommunityVipInfoCallBack() {
                    @Override
                    public void onSuccessResult(String result) {
                        JsonObject retdata = new JsonObject();
                        retdata.addProperty("type", 14);
                        retdata.addProperty("msg", result);
                        BroadcastsToUnity(retdata.toString());
                    }

                });
                break;
            default:
                break;
        }
    }
}
