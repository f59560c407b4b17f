package com.beldano.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.GameReportData;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.callback.ExchangeGamePropCallback;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.callback.GameConfigDataCallback;
import com.beldano.sdk.callback.GameUserDataCallback;
import com.beldano.sdk.callback.LoginListener;
import com.beldano.sdk.callback.PayListener;
import com.beldano.sdk.callback.SaveUserGameDataCallback;

import java.util.ArrayList;

/**
 * The host game's view of the SDK. The javadoc asks for init from onCreate. Results come back
 * through listeners and callbacks, not return values. saveGameConfigData takes no callback, so its
 * outcome never reaches the caller. Counts and levels are passed as strings, for example
 * propertyNum "5" and role level "1". The pay notes ask for the main thread and no async thread
 * inside pay.
 */
public interface IAwSDK {

    /**
     * Non-null Activity required. Nothing here fixes its order relative to init.
     */
    void onCreate(@NonNull Activity activity);

    /**
     * 设置回调（登录、登出、帐号异常）
     *
     * @param loginListener {@link LoginListener}
     */
    void setLoginListener(@NonNull LoginListener loginListener);

    /**
     * 设置回调（支付）
     *
     * @param payListener {@link PayListener}
     */
    void setPayListener(@NonNull PayListener payListener);

    /**
     * 显示隐私协议弹框
     */
    void showAgreementDialog(String scene);

    /**
     * ！！！！onCreate() 中调用该方法
     *
     * @param activity 请传入当前MainActivity对象，不支持Activity为android:launchMode=“singleInstance” 以可能导致第二次激活Activity时不会触发回调方法
     */
    void init(@NonNull Activity activity);

    /**
     * 动态注册receive 需要在 ProviderInstaller 初始化之后 Application 初始化之前调用
     *
     * @param applicationContext 请传入Application#attachBaseContext()时对应的Context
     */
    void initApplication(@NonNull Application applicationContext);

    /**
     * 模拟器检测接口
     *
     * @param activity 当前MainActivity对象
     * @return 返回待检测对象的模拟器检测结果。true表明检测到模拟器；false表明没有检测到模拟器。
     */
    boolean isEmulator(@NonNull Activity activity);

    /**
     * Each lifecycle method takes the Activity whose callback is forwarded, and null is marked not
     * allowed.
     */
    void onStart(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onDestroy(@NonNull Activity activity);

    void onRestart(@NonNull Activity activity);

    /**
     * These take no Activity and carry no null annotation. Android can pass a null Intent data to
     * onActivityResult, so implementations have to accept null.
     */
    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receives only the focus flag, with no Activity.
     */
    void onWindowFocusChanged(boolean activityHasFocus);

    /**
     * 开始登录
     * 〔注〕：可根据需求动态在登录前调用
     */
    void startLogin();

    /**
     * 退出
     *
     * @param activity     当前MainActivity对象
     * @param exitListener 退出回调
     */
    void exit(@NonNull Activity activity, @NonNull ExitListener exitListener);

    /**
     * SDK注销 账号
     */
    void logout();

    /**
     * 调用支付接口
     * 〔注1〕：在该方法中，请不要启动异步线程！
     * 〔注2〕：如厂商文档中没有特殊说明，请优先在主线程中调用相关方法！
     * 〔注3〕：可根据需求动态在登录后调用
     *
     * @param data 主动支付
     */
    void pay(@NonNull PayData data);

    /**
     * showFloatBall 显示悬浮按钮
     */
    void showFloatBall();

    /**
     * Unlike showFloatBall, it has no doc of its own, so its exact effect is set by the
     * implementation.
     */
    void hintFloatBall();

    /**
     *
     * 游戏上报数据接口
     *
     * gameReport 游戏上报数据接口
     *
     * example:
     *
     *        GameReportData report = new GameReportData();
     *
     *        report.setDataType(1);
     *
     *        report.setServerId("S105336");
     *
     *        report.setRoleId("R681544");
     *
     *        report.setRoleName("名字S1-1");
     *
     *        report.setRoleLevel("1");
     *
     *        report.setGameCreateTime(GameReportData.TYPE_ROLE_INFO_UPLOAD, "1562467373");
     *
     *        report.setUid("35648293");
     *
     *
     * @param report 传递参数
     *
     * */
    void gameReport(@NonNull GameReportData report);


    /**
     *
     * 广告播放上报接口
     *
     * examples:
     *
     *          AdReportData report = new AdReportData();
     *
     *          report.setUserId("35648293");
     *
     *          report.setServerId("S105336");
     *
     *          report.setRoleLevel("1");
     *
     *          report.setType("1");
     *
     *@param report 传递参数
     *
     *
     * */
    void adReport(@NonNull AdReportData report);


    /**
     *
     *   通知sdk 用户游戏数据存储
     *
     *   saveUserGameData(用户游戏数据，回调接口)
     *
     *   对应SDK接口文档 用户游戏数据存储
     *
     *   example：
     *
     *          saveUserGameData("aaaa", new SaveUserGameDataCallback() {
     *              @Override
     *              public void success() {
     *                  Toast.makeText(RootApplication.getInstance(), "success", Toast.LENGTH_SHORT).show();
     *              }
     *
     *              @Override
     *              public void fail() {
     *                  Toast.makeText(RootApplication.getInstance(), "fail", Toast.LENGTH_SHORT).show();
     *              }
     *          });
     *
     *
     *          @param userGameData 用户游戏数据
     *
     *          @param callback 回调接口
     *
     * */
    void saveUserGameData(String userGameData, SaveUserGameDataCallback callback);

    /**
     *
     *   获取用户游戏数据
     *
     *   getUserGameData(回调接口)
     *
     *   对应SDK接口文档 获取用户游戏数据
     *
     *   example：
     *              getUserGameData(new GameUserDataCallback() {
     *                  @Override
     *                  public void gameData(String game_data) {
     *                      Toast.makeText(RootApplication.getInstance(), game_data, Toast.LENGTH_SHORT).show();
     *                  }
     *              });
     *
     *
     * @param callback 回调接口，回调请参见GameUserDataCallback
     *
     *
     *
     * */
    void getUserGameData(@NonNull GameUserDataCallback callback);

    /**
     *   通知SDK游戏配置数据存储
     *
     *   saveGameConfigData(游戏参数名，游戏参数值)
     *
     *   对应SDK接口文档 通知SDK游戏配置数据存储
     *
     *   example：
     *
     *           saveGameConfigData("aaa", "111");
     *
     *
     * @param gamePragmaName 游戏参数名
     *
     * @param pragmaValue 游戏参数值
     *
     *
     *
     * */
    void saveGameConfigData(String gamePragmaName, String pragmaValue);

    /**
     *
     *   获取游戏配置数据
     *
     *   getGameConfigData(游戏参数名，回调接口)
     *
     *   对应SDK接口文档 获取配置数据
     *
     *   example：
     *
     *           getGameConfigData("aaa", new GameConfigDataCallback() {
     *               @Override
     *               public void gameData(String game_data) {
     *                   Toast.makeText(RootApplication.getInstance(), game_data, Toast.LENGTH_SHORT).show();
     *               }
     *           });
     *
     *
     *
     * @param gamePragmaName 游戏参数名
     *
     * @param callback 回调接口，回调请参见GameConfigDataCallback
     *
     *
     *
     * */
    void getGameConfigData(String gamePragmaName, @NonNull GameConfigDataCallback callback);

    /**
     *
     *   兑换游戏道具
     *
     *   exchangeGameProp(道具ID，道具数量，回调接口)
     *
     *   example：
     *
     *           exchangeGameProp("pro1031","5", new ExchangeGamePropCallback() {
     *               @Override
     *               public void success() {
     *                   Toast.makeText(RootApplication.getInstance(), "success", Toast.LENGTH_SHORT).show();
     *               }
     *
     *               @Override
     *               public void fail() {
     *                   Toast.makeText(RootApplication.getInstance(), "fail", Toast.LENGTH_SHORT).show();
     *               }
     *           });
     *
     *
     *
     * @param propertyId 道具ID
     *
     * @param propertyNum 道具数量
     *
     * @param callback 回调接口，回调请参见ExchangeGamePropCallback
     *
     *
     * */
    void exchangeGameProp(String propertyId, String propertyNum, @NonNull ExchangeGamePropCallback callback);

    /**
     * 分享到抖音
     */
    void shareDY(ArrayList<String> fileList, int shareType);
}
