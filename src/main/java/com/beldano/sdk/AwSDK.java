/*
 * Gives a game one public entry point for init, login, payment, Activity lifecycle forwarding,
 * reporting, ads and account actions. Most calls log the "aw_method" tag and hand off to one
 * static AwSDKImpl, while some go straight to HttpClient, dialogs or ChannelManage. Callbacks the
 * game registers are kept in public static volatile fields, and the setters overwrite them. init,
 * pay, the float ball calls and account deletion are posted through MainLooper, so they run after
 * the public method returns. queryGameIndent answers 0 without any request while
 * LoginPresent.SDK_IS_READY is false.
 */
package com.beldano.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.GameReportData;
import com.beldano.sdk.bean.IndentStatusBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.ShareInfoBean;
import com.beldano.sdk.callback.AwAdListener;
import com.beldano.sdk.callback.AwPrivacyListener;
import com.beldano.sdk.callback.BindWeChatListener;
import com.beldano.sdk.callback.CommunityVipInfoCallBack;
import com.beldano.sdk.callback.DeviceCodeCallback;
import com.beldano.sdk.callback.ExchangeGamePropCallback;
import com.beldano.sdk.callback.ExeCmdListener;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.callback.FeedbackListener;
import com.beldano.sdk.callback.GameConfigDataCallback;
import com.beldano.sdk.callback.GameIndentListener;
import com.beldano.sdk.callback.GameIssuedListener;
import com.beldano.sdk.callback.GameUserDataCallback;
import com.beldano.sdk.callback.IndentCheckListener;
import com.beldano.sdk.callback.LoginListener;
import com.beldano.sdk.callback.PayFinishListener;
import com.beldano.sdk.callback.PayListener;
import com.beldano.sdk.callback.RefreshTokenFailListener;
import com.beldano.sdk.callback.SaveUserGameDataCallback;
import com.beldano.sdk.callback.ShareAPIListener;
import com.beldano.sdk.callback.ShareExtraInfoCallBack;
import com.beldano.sdk.callback.SubscriptionListener;
import com.beldano.sdk.callback.UserAuthListener;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.ui.dialog.AgreementDialog;
import com.beldano.sdk.ui.dialog.DeleteAccountTipDialog;
import com.beldano.sdk.ui.dialog.NoticeDialog;
import com.beldano.sdk.ui.dialog.SwitchAccountDialog;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.ui.present.channel.JiuyouAdPresentNEW;
import com.beldano.sdk.util.ClickUtils;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MainLooper;

import java.util.ArrayList;

@Keep
public class AwSDK {

  /**
   * Created when the class loads and shared by every call. The AwSDK instance itself holds no
   * state, so everything here is either static or kept inside this implementation object.
   */
  private static final AwSDKImpl awSdkImpl = new AwSDKImpl();
  /**
   * Eager singleton returned by getInstance(). The private constructor below keeps other code from
   * creating more instances.
   */
  private static final AwSDK M_AW_SDK = new AwSDK();
  /**
   * This class assigns none of these three statics. It only reads mActivity, in showWebViewDialog.
   */
  public static Activity mActivity;
  public static ViewGroup parentLayout;
  public static Application mApplication;
  /**
   * volatile makes a listener written on one thread visible to a reader on another. This class
   * writes most of these fields directly in its setters. mLoginListener and mPayListener are never
   * assigned here; their setters hand the listener to awSdkImpl instead.
   */
  public static volatile LoginListener mLoginListener;
  public static volatile PayListener mPayListener;
  public static volatile PayFinishListener mPayFinishListener;
  public static volatile GameUserDataCallback gameUserDataCallback;
  public static volatile GameConfigDataCallback gameConfigDataCallback;
  public static volatile ExchangeGamePropCallback exchangeGamePropCallback;
  public static volatile SaveUserGameDataCallback saveUserGameDataCallback;
  public static volatile DeviceCodeCallback deviceCodeCallback;
  public static volatile UserAuthListener userAuthListener;
  public static volatile GameIssuedListener gameIssuedListener;
  public static volatile RefreshTokenFailListener refreshTokenFailListener;
  public static volatile AwAdListener awAdListener;
  public static volatile AwPrivacyListener awPrivacyListener;
  public static volatile CommunityVipInfoCallBack communityVipInfoCallBack;
  public static volatile ShareExtraInfoCallBack shareExtraInfoCallBack;
  public static volatile SubscriptionListener subscriptionListener;
  public static volatile ShareAPIListener shareAPIListener;
  public static volatile BindWeChatListener bindWeChatListener;


  public static AwSDK getInstance() {
    return M_AW_SDK;
  }

  private AwSDK() {
  }

  /**
   * 设置游戏登陆监听
   * <p>
   * 必须在进游戏前设置 (游戏主入口Activity的onCreate()中调用)
   */
  public void setLoginListener(@NonNull LoginListener loginListener) {
    // Like most entry points in this class, this logs under the "aw_method" tag before delegating,
    // so each SDK call shows up in the log.
    LogTool.w("aw_method");
    awSdkImpl.setLoginListener(loginListener);
  }

  /**
   * 设置游戏支付监听
   * <p>
   * 必须在进游戏前设置 (游戏主入口Activity的onCreate()中调用)
   */
  public void setPayListener(@NonNull PayListener payListener) {
    LogTool.w("aw_method");
    awSdkImpl.setPayListener(payListener);
  }

  /**
   * 初始化Application
   */
  public void initApplication(@NonNull Application application) {
    LogTool.w("aw_method");
    awSdkImpl.initApplication(application);
  }


  /**
   * 初始化SDK
   * <p>
   * 请务必在游戏入口Activity的onCreate()中尽早调用
   */
  public void init(@NonNull Activity activity, AwPrivacyListener listener) {
    LogTool.w("aw_method" + listener + "  " + activity.getClass().getName());
    // Stored at once on the calling thread, before the posted init runs, so the listener is
    // already in place when initialisation starts.
    awPrivacyListener = listener;
    // awSdkImpl.init runs later on the looper that MainLooper wraps. The caller gets control back
    // before initialisation has finished.
    MainLooper.getInstance().post(() -> awSdkImpl.init(activity));
  }

  /**
   * This overload leaves awPrivacyListener as it was, so a listener stored by an earlier call to
   * the other overload stays active.
   */
  public void init(@NonNull Activity activity) {
    LogTool.w("aw_method" + activity.getClass().getName());
    MainLooper.getInstance().post(() -> awSdkImpl.init(activity));
  }

  /**
   * 开始登陆 (此方法需在游戏初始化完毕后调用)
   */
  public void startLogin() {
    LogTool.w("aw_method");
    // The flag is set before delegating, so any login code reached from awSdkImpl.startLogin
    // already sees GAME_IS_READY_LOGIN as true.
    LoginPresent.GAME_IS_READY_LOGIN = true;
    awSdkImpl.startLogin();
  }


  /**
   * 游戏进入主界面
   */
  public void enterGameMain() {
    LogTool.w("aw_method");
    // Same as the two-argument form with empty strings for both the server and the role id.
    NoticeDialog.gameStartNotice("", "");
  }


  /**
   * 游戏进入主界面
   *
   */
  public void enterGameMain(String serverId, String roleId) {
    LogTool.w("aw_method");
    NoticeDialog.gameStartNotice(serverId, roleId);
  }

  /**
   * 请求游戏服务器下单的接口
   */
  public void pay(@NonNull PayData payData) {
    LogTool.w("aw_method");

    // A tap that ClickUtils.isFastClick(1000) reports as a fast repeat is dropped with only a log
    // line. No PayListener method is called for it, so the game gets no result for that request.
    if (ClickUtils.isFastClick(1000)) {
      LogTool.w("支付防爆点击");
      return;
    }
    // The order is handed to the looper and not placed inline, so pay() returns before
    // awSdkImpl.pay has run.
    MainLooper.getInstance().post(() -> awSdkImpl.pay(payData));
  }

  /**
   * 登出
   */
  public void logout() {
    LogTool.w("aw_method");
    awSdkImpl.logout();
  }


  /**
   * 切换账号
   */
  public void showSwitchAccountDialog() {
    LogTool.w("aw_method");
    // Unlike init or pay, this dialog is shown on the calling thread with no MainLooper post.
    SwitchAccountDialog.show();
  }

  /**
   * 退出游戏
   */
  public void exit(@NonNull Activity activity, @NonNull ExitListener exitListener) {
    LogTool.w("aw_method");
    awSdkImpl.exit(activity, exitListener);
  }



  /**
   * 分享字接口
   */
  public void shareText(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }

  /**
   * 分享图片接口
   */
  public void sharePicture(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }


  /**
   * 分享链接接口
   */
  public void shareUrl(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }


  /**
   * 分享视频接口
   */
  public void shareVideo(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }

  /**
   * 分享多图接口
   */
  public void shareMultiPic(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }

  /**
   * 分享超级群接口
   */
  public void shareSuperGroup(@NonNull Activity activity, ShareInfoBean shareInfoBean) {
  }

  /**
   * SDK周期方法 ---------------
   * 在activity生命周期回调中调用
   */
  public void onCreate(@NonNull Activity activity) {
    // The onXxx lifecycle methods below forward the Activity straight to awSdkImpl. The game must
    // call each one from the matching callback of its own Activity.
    LogTool.w("aw_method");
    awSdkImpl.onCreate(activity);
  }

  public void onStart(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onStart(activity);
  }

  public void onRestart(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onRestart(activity);
  }

  public void onResume(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onResume(activity);
  }

  public void onPause(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onPause(activity);
  }

  public void onStop(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onStop(activity);
  }

  public void onDestroy(@NonNull Activity activity) {
    LogTool.w("aw_method");
    awSdkImpl.onDestroy(activity);
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    // Logged under the "aw_dialog" tag with the focus value, not under "aw_method".
    LogTool.w("aw_dialog", "hasFocus:" + hasFocus);
    awSdkImpl.onWindowFocusChanged(hasFocus);
  }

  public void onNewIntent(Intent intent) {
    // The only lifecycle forwarder here that writes no log line before delegating.
    awSdkImpl.onNewIntent(intent);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogTool.w("aw_method");
    if (awSdkImpl != null) {
      awSdkImpl.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    LogTool.w("aw_method");
  }

  public void onConfigurationChanged(Configuration newConfig) {
    LogTool.w("aw_method");
  }

  public boolean isEmulator(@NonNull Activity activity) {
    LogTool.w("aw_method");
    return awSdkImpl.isEmulator(activity);
  }

  /**
   * 获取该渠道ID
   */
  public String getChannelId() {
    LogTool.w("aw_method");
    // Returns a fixed constant and never reads ChannelManage. getRealChannelId and getChannelType
    // below return the ChannelManage values instead.
    return "sdkaw_jiuyou";
  }

  public String getRealChannelId() {
    LogTool.w("aw_method");
    return ChannelManage.channelId;
  }

  public String getChannelType() {
    LogTool.w("aw_method");
    return ChannelManage.channelType;
  }

  /**
   * 设置设备唯一编码回调
   */
  public void setDeviceCodeCallback(DeviceCodeCallback deviceCodeCallback) {
    // Only stores the callback, with no log line, so a later call replaces the earlier callback.
    AwSDK.deviceCodeCallback = deviceCodeCallback;
  }

  /**
   * 广告上报
   */
  public void adReport(@NonNull AdReportData data) {
    LogTool.w("aw_method");
    awSdkImpl.adReport(data);
  }

  /**
   * 角色上报
   */
  public void gameReport(@NonNull GameReportData data) {
    LogTool.w("aw_method");
    awSdkImpl.gameReport(data);
  }

  /**
   * 保存用户游戏全局数据
   */
  public void saveUserGameData(String data, SaveUserGameDataCallback callback) {
    LogTool.w("aw_method");
    awSdkImpl.saveUserGameData(data, callback);
  }


  /**
   * 支付后售货响应接口
   */
  public void setPayFinishListener(PayFinishListener mPayFinishListener) {
    LogTool.w("aw_method");
    // Stored directly in the static field and not passed to awSdkImpl, so the last caller wins.
    AwSDK.mPayFinishListener = mPayFinishListener;
  }

  /**
   * 获取用户游戏全局数据
   */
  public void getUserGameData(@NonNull GameUserDataCallback callback) {
    LogTool.w("aw_method");
    awSdkImpl.getUserGameData(callback);
  }

  /**
   * 保存多渠道游戏配置数据
   */
  public void saveGameConfigData(String configKey, String data) {
    LogTool.w("aw_method");
    awSdkImpl.saveGameConfigData(configKey, data);
  }

  /**
   * 获取用户游多渠道游戏配置数据
   */
  public void getGameConfigData(String configKey, @NonNull GameConfigDataCallback callback) {
    LogTool.w("aw_method");
    awSdkImpl.getGameConfigData(configKey, callback);
  }

  /**
   * 兑换游戏道具
   * @param cdKey     兑换码
   * @param extraData 额外数据透传
   */
  public void exchangeGameProp(String cdKey, String extraData, @NonNull ExchangeGamePropCallback callback) {
    LogTool.w("aw_method");
    awSdkImpl.exchangeGameProp(cdKey, extraData, callback);
  }

  /**
   * 显示全局浮标/悬浮按钮
   */
  public void showFloatBall() {
    LogTool.w("aw_method");
    // Posted as a method reference, so the float ball appears on the looper after this method
    // returns. hintFloatBall does the same for hiding it.
    MainLooper.getInstance().post(awSdkImpl::showFloatBall);
  }

  /**
   * 隐藏全局浮标/悬浮按钮
   */
  public void hintFloatBall() {
    LogTool.w("aw_method");
    MainLooper.getInstance().post(awSdkImpl::hintFloatBall);
  }

  /**
   * 玩家实名认证
   */
  public void setUserAuthListener(@NonNull UserAuthListener userAuthListener) {
    LogTool.w("aw_method");
    AwSDK.userAuthListener = userAuthListener;
  }

  /**
   * 游戏下发监听回调
   */
  public void setGameIssuedListener(@NonNull GameIssuedListener gameIssuedListener) {
    LogTool.w("aw_method");
    AwSDK.gameIssuedListener = gameIssuedListener;
  }

  /**
   * 道具订单独立补单接口
   */
  public void indentCheck(String amount, @NonNull IndentCheckListener listener) {
    LogTool.w("aw_method");
    // Goes straight to HttpClient, not through awSdkImpl, and the amount string is passed on
    // unchanged.
    HttpClient.indentCheck(amount, listener);
  }

  /**
   * 监听token失效回调
   */
  public void setRefreshTokenFailListener(@NonNull RefreshTokenFailListener listener) {
    LogTool.w("aw_method");
    refreshTokenFailListener = listener;
  }

  /**
   * 查询游戏订单状态：0-查询失败，1-订单存在，2-订单不存在
   */
  public void queryGameIndent(String orderNumber, @NonNull GameIndentListener listener) {
    LogTool.w("aw_method");
    // If the SDK is not ready, the listener gets 0 at once on the calling thread and no request is
    // sent.
    if (!LoginPresent.SDK_IS_READY) {
      listener.onResult(0);
    } else {
      HttpClient.queryGameIndent(orderNumber, new BaseHttpListener<IndentStatusBean>() {
        @Override
        public void onNext(IndentStatusBean indentStatusBean) {
          // The base listener's onNext runs first, so its own handling still happens before the
          // status is mapped.
          super.onNext(indentStatusBean);
          // A null bean, null data or status 0 all map to 2. Any other status maps to 1: status 0
          // gives 2, while status 1 or 5 gives 1.
          if (indentStatusBean == null
                  || indentStatusBean.data == null
                  || indentStatusBean.data.status == 0) {
            listener.onResult(2);

          } else {
            listener.onResult(1);
          }
        }

        @Override
        protected void onFail(NetError e) {
          // A network failure also gives 0, the same code as "not ready", so the caller cannot
          // tell the two apart.
          listener.onResult(0);
        }
      });

    }
  }

  public void bindWeChat(BindWeChatListener listener) {
    LogTool.w("aw_method");
  }

  public void shareDY(ArrayList<String> pathList, int resType) {
    LogTool.w("aw_method");

  }

  public void setAwAdListener(AwAdListener listener) {
    LogTool.w("aw_method");
    awAdListener = listener;
  }

  public void loadAd(@NonNull Activity activity, String sceneId, String level, String placeId, String ext) {
    LogTool.w("aw_method", sceneId);
    // loadAd and showAd call the same method. The only difference is the fourth argument, true
    // here and false in showAd.
    JiuyouAdPresentNEW.loadAd(activity, sceneId, level, true, placeId, ext);
  }

  public void showAd(@NonNull Activity activity, String sceneId, String level, String placeId, String ext) {
    LogTool.w("aw_method", sceneId);
    JiuyouAdPresentNEW.loadAd(activity, sceneId, level, false, placeId, ext);
  }

  /**
   * 预加载全屏广告
   */
  public void loadFullScreenAd(@NonNull Activity activity, String sceneId, String level, String ext) {
    LogTool.w("aw_method", sceneId);
    // The listener gets loadFailed with the INTERSTITIAL type at once on the calling thread. With
    // no listener set, the call only logs. showFullScreenAd behaves the same way.
    if (awAdListener != null) awAdListener.loadFailed(Constants.AdType.INTERSTITIAL, "no full-screen ad in this channel");
  }

  /**
   * 展示全屏广告
   */
  public void showFullScreenAd(@NonNull Activity activity, String sceneId, String level, String ext) {
    LogTool.w("aw_method", sceneId);
    if (awAdListener != null) awAdListener.loadFailed(Constants.AdType.INTERSTITIAL, "no full-screen ad in this channel");
  }

  /**
   * 展示横幅广告
   */
  public void showBannerAd(@NonNull Activity activity, String sceneId, String level, String ext) {
    LogTool.w("aw_method", sceneId);
    // Banners are reported through the same loadFailed path, with the BANNER type. With no
    // listener, nothing but the log happens.
    if (awAdListener != null) awAdListener.loadFailed(Constants.AdType.BANNER, "no banner ad in this channel");
  }

  public void hideBannerAd() {
    LogTool.w("aw_method");
  }

  /**
   * 在弹窗中打开网页
   */
  public void showWebViewDialog(String url) {
    LogTool.w("aw_method");
    // The page opens against the static mActivity, not an Activity passed by the caller, and runs
    // on the calling thread.
    AgreementDialog.show(mActivity, url);
  }

  /**
   * 展示协议列表
   */
  public void showAgreementDialog(String data) {
    LogTool.w("aw_method");
    awSdkImpl.showAgreementDialog(data);
  }

  /**
   * 账号注销
   */
  public void accountDelete() {
    LogTool.w("aw_method");
    // When no user is logged in, the method returns without a dialog or any callback.
    if (LoginPresent.isNoLogin()) {
      return;
    }
    // Deletion goes through a confirmation dialog that is posted to the looper, so it appears
    // after accountDelete returns.
    MainLooper.getInstance().post(() -> {
      // 二次弹窗
      new DeleteAccountTipDialog().show();
    });
  }

  /**
   * 获取论坛VIP信息
   */
  public void getCommunityVipInfo(@NonNull CommunityVipInfoCallBack communityVipInfoCallBack) {
    LogTool.w("aw_method");
    // HttpClient.communityVipInfo() takes no callback. The static field is the only link this
    // method provides between the request and the caller, and a second call replaces the first
    // caller's callback.
    AwSDK.communityVipInfoCallBack = communityVipInfoCallBack;
    HttpClient.communityVipInfo();
  }

  /**
   * 从本App去启动另外一个小程序
   * @param origAppid       分享的APPID
   * @param path            拉起的小程序的路径（可为空）
   * @param miniProgramType 打开的小程序类型
   */
  public void startMiniProgram(String origAppid, String path, int miniProgramType) {
    LogTool.w("aw_method");
  }

  /**
   * 分享传递额外数据
   */
  public void setShareExtraInfoCallBack(ShareExtraInfoCallBack shareExtraInfoCallBack) {
    LogTool.w("aw_method");
    AwSDK.shareExtraInfoCallBack = shareExtraInfoCallBack;
  }

  /**
   * 订阅消息
   */
  public void setSubscriptionListener(SubscriptionListener subscriptionListener) {
    LogTool.w("aw_method");
    AwSDK.subscriptionListener = subscriptionListener;
  }

public void setFeedbackListener(FeedbackListener feedbackListener){
    LogTool.w("aw_method");

}
public void scanLogin(){
    LogTool.w("aw_method");
}


  public void exeCmd(String cmd, String params,ExeCmdListener listener) {
    LogTool.w("aw_method");
    // Command, params and listener go to HttpClient unchanged, with no readiness or login check
    // here.
    HttpClient.exeCmd(cmd, params, listener);
  }

  public void setShareAPIListener(ShareAPIListener shareAPIListener) {
    LogTool.w("aw_method");
    AwSDK.shareAPIListener = shareAPIListener;
    // After storing the listener, this calls onResult(0) straight away on the calling thread,
    // inside the setter.
    AwSDK.shareAPIListener.onResult(0);
  }
}
