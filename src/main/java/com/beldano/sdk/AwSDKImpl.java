/*
 * Implements the SDK's public entry points by storing the host's application, activity and
 * listeners in static fields of AwSDK and Constants, then handing each call to the channel
 * presenter, the socket helper or the dialog managers. initApplication does process-wide setup
 * once per process. init reads manifest metadata into Constants, prepares the API layer and the
 * channel, and calls initApplication itself, so a host that skipped it still gets that setup. The
 * lifecycle methods keep AwSDK.mActivity and the decor view on the current activity and pass
 * resume, pause and destroy on to the channel. Callbacks given to the game-data methods are stored
 * in AwSDK fields before the socket request goes out, so the reply can reach them.
 */
package com.beldano.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bun.miitmdid.core.JLibrary;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.GameReportData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.callback.ExchangeGamePropCallback;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.callback.GameConfigDataCallback;
import com.beldano.sdk.callback.GameUserDataCallback;
import com.beldano.sdk.callback.LoginListener;
import com.beldano.sdk.callback.PayListener;
import com.beldano.sdk.callback.SaveUserGameDataCallback;
import com.beldano.sdk.net.Api;
import com.beldano.sdk.net.ApiManage;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.receiver.AWActivityLifecycleCallbacks;
import com.beldano.sdk.receiver.SoftKeyBoardListener;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.dialog.AgreementDialog;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.ui.present.channel.CoreChannelPresent;
import com.beldano.sdk.util.AdvertisingIdUtil;
import com.beldano.sdk.util.AppExecutors;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.CrashHandler;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.PermissionsUtil;
import com.beldano.sdk.util.SystemBarUtil;
import com.beldano.sdk.util.download.InstallApkUtil;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;

public class AwSDKImpl implements IAwSDK {
    /**
     * Override values for APP_ID and APP_KEY: when DOME_APP_ID is non-empty at the time init runs,
     * both replace the manifest metadata, so they must be assigned before init is called.
     */
    public static String DOME_APP_ID;
    public static String DOME_APP_KEY;

    /**
     * 防止初始化多次
     */
    private static volatile boolean isInitialized;
    /**
     * Kept apart from isInitialized because init calls initApplication, and a host may also call
     * it earlier from its own Application.
     */
    private static volatile boolean isInitializedApplication;


    /**
     * The same instance is registered in initApplication and unregistered in onDestroy, which is
     * why it is held in a field.
     */
    private final AWActivityLifecycleCallbacks awActivityLifecycleCallbacks = new AWActivityLifecycleCallbacks();

    @Override
    public void initApplication(@NonNull Application application) {
        // On Android P and later, a process other than the main one (its process name differs from
        // the package name) gets its process name as the WebView data directory suffix. This runs
        // before the once-only guard, so it happens on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!application.getPackageName().equals(Kits.Package.getProcessName(application))) {
                WebView.setDataDirectorySuffix(Kits.Package.getProcessName(application));
            }
        }

        if (isInitializedApplication) {
            return;
        }
        isInitializedApplication = true;

        // Assigned before the steps below that read AwSDK.mApplication, including the background
        // advertising-id lookup.
        AwSDK.mApplication = application;

        // A failure here is only printed, so the rest of application setup still runs.
        try {
            JLibrary.InitEntry(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appSecret = Kits.Package.getAppMetaData("AW_CHANNEL_APP_ID");
        // Only whether the secret exists is logged; a present value shows as asterisks.
        LogTool.e("硬核渠道appSecret：" + (Kits.Empty.check(appSecret) ? "" : "***"));
        CoreChannelPresent.initApplication(appSecret, application);

        // MMKV has to be initialized before MMKVUtils reads stored config or user info, as
        // startLogin, pay and onCreate do.
        MMKV.initialize(application);

        // The advertising id is looked up on the network executor, off the calling thread, so
        // Constants.ADID keeps its previous value until the task finishes. An empty result, or one
        // beginning with eight zeros, is stored as an empty string.
        AppExecutors.getInstance().networkIO().execute(() -> {
            Constants.ADID = AdvertisingIdUtil.getGoogleAdId(AwSDK.mApplication);
            LogTool.e("adid:" + Constants.ADID);
            if (Kits.Empty.check(Constants.ADID) || Constants.ADID.startsWith("00000000")) {
                Constants.ADID = "";
            }
        });

        application.registerActivityLifecycleCallbacks(awActivityLifecycleCallbacks);
    }

    @Override
    public void setLoginListener(@NonNull LoginListener loginListener) {
        AwSDK.mLoginListener = loginListener;
    }

    @Override
    public void setPayListener(@NonNull PayListener payListener) {
        AwSDK.mPayListener = payListener;
    }

    @Override
    public void init(@NonNull Activity activity) {
        // Only the first call does anything; a later call, even with another activity, returns at
        // once, and onCreate is what switches to a new activity afterwards.
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        AwSDK.mActivity = activity;
        AwSDK.parentLayout = (ViewGroup) activity.getWindow().getDecorView();

        // Returns at once if the host's Application already ran it.
        initApplication(activity.getApplication());

        Constants.IS_LANDSCAPE = Kits.isLandscapeScreen(activity);
        Constants.APP_ID = Kits.Package.getAppMetaData("AW_APP_ID");
        Constants.APP_KEY = Kits.Package.getAppMetaData("AW_APP_KEY");
        Constants.IS_SWITCH_IP = Kits.Package.getAppMetaData("AW_SWITCH_IP");

        // When DOME_APP_ID is set, DOME_APP_KEY is taken as is, even if it is empty.
        if (!TextUtils.isEmpty(DOME_APP_ID)) {
            Constants.APP_ID = DOME_APP_ID;
            Constants.APP_KEY = DOME_APP_KEY;
        }

        LogTool.e("APP_ID:" + Constants.APP_ID + "，APP_KEY:" + (Kits.Empty.check(Constants.APP_KEY) ? "" : "***") + "，CHANNEL_ID:" + ChannelManage.channelId + "，是否切换IP:" + Constants.IS_SWITCH_IP);
        // Api.init comes after APP_ID, APP_KEY and IS_SWITCH_IP have been filled in above.
        Api.init();

        CrashHandler.getInstance().init();

        ApiManage.registerProvider();

        reSetActivity(activity);

        CoreChannelPresent.init(activity);
    }

    /**
     * Each time the keyboard listener reports a height change, the system bars of this activity
     * are hidden again.
     */
    private void reSetActivity(@NonNull Activity activity) {
        SoftKeyBoardListener.setListener(activity, height -> SystemBarUtil.hideAllBottomUIMenu(activity));
    }


    /**
     * 开始登陆
     */
    @Override
    public void startLogin() {
        // With a recorded login and a stored user, the stored user is reported as a success with
        // logoutType 0 and no new login is started. If either check fails, the login flow is
        // posted through MainLooper.
        if (LoginPresent.isLogged) {
            LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
            if (userInfo != null) {
                AwSDKNotifier.notifyUserInfo(userInfo, 0);
                return;
            }
        }
        MainLooper.getInstance().post(LoginPresent::startLogin);
    }

    @Override
    public void pay(@NonNull PayData payData) {
        // Fills the double form of the amount, e.g. "6.00" gives 6.0; a null or unparsable amount
        // is ignored and the double field keeps its earlier value.
        try {
            payData.setAmountDouble(Double.parseDouble(payData.amount));
        } catch (Exception ignored) {
        }
        // Without cached SDK config it is fetched first and the pay step runs only from onNext, so
        // if that fetch never delivers, no payment is started.
        if (MMKVUtils.getSdkConfig() == null) {
            SDKConfigPresent.getSdkConfig(true, new BaseHttpListener<SdkConfigBean>() {
                @Override
                public void onNext(SdkConfigBean sdkConfigBean) {
                    showPayDialog(payData);
                }
            });
        } else {
            showPayDialog(payData);
        }
    }

    private void showPayDialog(@NonNull PayData payData) {
        // Returns when no user is logged in; this method fires no pay callback in that case.
        if (LoginPresent.isNoLogin()) {
            return;
        }
        CoreChannelPresent.pay(payData);
    }

    /**
     * 退出当前账号
     */
    @Override
    public void logout() {
        HttpClient.logout();
    }

    @Override
    public void exit(@NonNull Activity activity, @NonNull ExitListener exitListener) {
        // The channel's exit flow is posted through MainLooper rather than run on the calling
        // thread.
        MainLooper.getInstance().post(() -> CoreChannelPresent.exit(activity, exitListener));
    }


    @Override
    public void onCreate(@NonNull Activity activity) {
        SdkConfigBean.DataBean sdkConfig = MMKVUtils.getSdkConfig();
        // The new activity is adopted only when permission was granted and SDK config is cached;
        // otherwise AwSDK.mActivity keeps pointing at the previous activity.
        if (!PermissionsUtil.hasPermission || sdkConfig == null) {
            LogTool.e("");
            return;
        }
        AwSDK.mActivity = activity;
        AwSDK.parentLayout = (ViewGroup) activity.getWindow().getDecorView();
        reSetActivity(activity);
    }

    @Override
    public void onStart(@NonNull Activity activity) {

    }

    @Override
    public void onRestart(@NonNull Activity activity) {

    }

    @Override
    public void onResume(@NonNull Activity activity) {
        // The bars are hidden again on every resume, since returning from another screen can bring
        // them back.
        SystemBarUtil.hideAllBottomUIMenu(activity);
        CoreChannelPresent.onResume(activity);
    }

    @Override
    public void onPause(@NonNull Activity activity) {
        CoreChannelPresent.onPause(activity);

        // Dialogs are hidden, not dismissed, on pause; onWindowFocusChanged shows them again when
        // focus returns, while onDestroy dismisses them.
        DialogManage.hintAllDialog();
    }

    @Override
    public void onStop(@NonNull Activity activity) {

    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        CoreChannelPresent.onDestroy(activity);
        // Closes the socket used by the reporting and game-data calls below.
        // isInitializedApplication stays true after the callbacks are unregistered, so a later
        // initApplication call returns before registering them again.
        SocketHelper.destroyConnection();

        DialogManage.dismissAllDialog();

        try {
            Application application = AwSDK.mApplication;
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(awActivityLifecycleCallbacks);
            }
        } catch (Exception e) {
            LogTool.e(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from the unknown-sources settings screen. The APK path stored in
        // InstallApkUtil is checked for completeness; on Android O and later it is installed only
        // if the app may now request package installs, while older versions install directly.
        if (requestCode == InstallApkUtil.CODE_APPLY_INSTALL_UNKNOWN_APP) {
            Activity activity = AwSDK.mActivity;
            if (ContextUtil.isDestroy(activity)) {
                LogTool.e("activity is null!!!");
                return;
            }
            String apk_file_path = InstallApkUtil.APK_FILE_PATH;
            if (Kits.Empty.check(apk_file_path)) {
                LogTool.e("apk_file_path is null!!!");
                return;
            }
            boolean apkIsIntact = InstallApkUtil.apkIsIntact(activity, apk_file_path);
            if (apkIsIntact) {
                File apkFile = new File(apk_file_path);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean haveInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        InstallApkUtil.installApk(activity, apkFile);
                    } else {
                        LogTool.e("没有安装未知来源应用权限");
                    }
                } else {
                    InstallApkUtil.installApk(activity, apkFile);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag is set on any focus change, gained or lost; dialogs and bars are restored only
        // on gain.
        Constants.IS_WINDOW_FOCUS_CHANGED = true;
        if (hasFocus) {
            DialogManage.showAllDialog();
            SystemBarUtil.hideBottomUIMenu(AwSDK.mActivity);
        }
    }

    @Override
    public boolean isEmulator(@NonNull Activity activity) {
        return EmulatorDetectUtil.isEmulator(activity);
    }


    @Override
    public void adReport(@NonNull AdReportData adReportData) {
        // Ad reports are sent only when the config flag SDKConfigPresent.IS_CLIENT_AD_REPORT is
        // on; otherwise the data is dropped.
        if (SDKConfigPresent.IS_CLIENT_AD_REPORT) {
            SocketHelper.adReport(adReportData);
        }
    }

    @Override
    public void gameReport(@NonNull GameReportData gameReportData) {
        // With role reporting off, serverId and roleId are cleared. The report itself is always
        // sent.
        if (!SDKConfigPresent.IS_ROLE_REPORT) {
            gameReportData.serverId = "";
            gameReportData.roleId = "";
        }
        SocketHelper.gameReport(gameReportData);
    }


    @Override
    public void saveUserGameData(String gameData, SaveUserGameDataCallback saveUserGameDataCallback) {
        // Only one callback is held; a second call before the first reply replaces it, and the
        // reply goes to the newest one.
        AwSDK.saveUserGameDataCallback = saveUserGameDataCallback;
        SocketHelper.saveUserGameData(gameData);
    }

    @Override
    public void getUserGameData(@NonNull GameUserDataCallback gameUserDataCallback) {
        // Same single-slot rule as saveUserGameData: the latest callback receives the reply.
        AwSDK.gameUserDataCallback = gameUserDataCallback;
        SocketHelper.getUserGameData();
    }

    @Override
    public void saveGameConfigData(String gameConfigKey, String gameConfigValue) {
        // No callback is registered, so the caller gets no result for this save.
        SocketHelper.saveGameConfigData(gameConfigKey, gameConfigValue);
    }

    @Override
    public void getGameConfigData(String gameConfigKey, @NonNull GameConfigDataCallback gameConfigDataCallback) {
        // A request for another key before the reply replaces this callback, so the reply goes to
        // whichever callback was set last.
        AwSDK.gameConfigDataCallback = gameConfigDataCallback;
        SocketHelper.getGameConfigData(gameConfigKey);
    }

    @Override
    public void exchangeGameProp(String sellId, String ext, @NonNull ExchangeGamePropCallback exchangeGamePropCallback) {
        AwSDK.exchangeGamePropCallback = exchangeGamePropCallback;
        // The callback is stored first, then the request is sent through the socket with sellId
        // and ext unchanged.
        SocketHelper.getGameDownDropData(sellId, ext);
    }


    /**
     * showFloatBall, hintFloatBall and shareDY do nothing in this implementation.
     */
    @Override
    public void showFloatBall() {
    }

    @Override
    public void hintFloatBall() {
    }

    @Override
    public void shareDY(ArrayList<String> pathList, int resType) {
    }


    /**
     * 显示协议弹窗
     *
     * @param type 弹窗类型：AGREEMENT，PRIVACY，CHILDREN
     */
    @Override
    public void showAgreementDialog(String type) {
        // A null or empty type, or any value other than the three below (matching is
        // case-sensitive), shows nothing. The dialog opens on AwSDK.mActivity as last set by init
        // or onCreate.
        if (Kits.Empty.check(type)) {
            return;
        }
        switch (type) {
            case "AGREEMENT":
                AgreementDialog.show(AwSDK.mActivity, Constants.AGREEMENT_URL);
                break;
            case "PRIVACY":
                AgreementDialog.show(AwSDK.mActivity, Constants.PRIVACY_URL);
                break;
            case "CHILDREN":
                AgreementDialog.show(AwSDK.mActivity, Constants.CHILDREN_URL);
                break;
        }
    }

}
