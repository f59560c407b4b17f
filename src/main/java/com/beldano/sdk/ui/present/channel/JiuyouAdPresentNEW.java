/*
 * Wraps the cn.sirius.nga ad SDK for rewarded video. init reads the ad business id from manifest
 * meta-data, initialises the SDK, starts it only after that succeeds, and measures the screen size
 * used in ad requests. loadAd maps a scene id to an ad id through Constants.CONFIG_AD_IDS, then
 * either reuses a cached ad with the same id or loads a new one, showing it once cached unless
 * isPreload is set. All state is static and shared across calls: the current ad object, its id, a
 * preload flag and the place and ext values for the show report, which resetLocalAd clears
 * together. Each outcome is forwarded to AwSDK.awAdListener when one is set.
 */
package com.beldano.sdk.ui.present.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.config.NGAdConfig;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;

/**
 * 九游广告N版的适配接入
 * 目前只包含激励视频
 */
public class JiuyouAdPresentNEW {

    /**
     * Only the two init callbacks write this flag. loadAd refuses every request while it is false,
     * so no ad can load before a successful init.
     */
    private static boolean AD_INIT_IS_SUCCESS = false;
    private static NGRewardVideoAd mRewardVideoAd;//广告对象
    private static String mAdId;//当前场景的广告id
    /**
     * Becomes true only when an ad is cached. Together with mRewardVideoAd and mAdId, it decides
     * whether loadAd can reuse the held ad instead of loading again.
     */
    private static boolean adIsPreload = false;//广告是否预加载标识
    /***额外参数-开始***/
    private static String mPlaceId;
    /**
     * mPlaceId and adExt are stored when an ad is cached and read only by showAd, for the show
     * report.
     */
    private static String adExt;
    /***这里只做上报用***/
    /***额外参数-结束***/

    private static String bizId;//业务id
    /**
     * Filled by computeScreenSize during init and passed as the accepted image size. Both stay 0
     * if init returns early or the application counts as destroyed.
     */
    public static int mScreenWidth;//屏幕宽度
    public static int mScreenHeight;//屏幕高度


    /**
     * 初始化广告sdk
     */
    public static void init() {
        //AW_CHANNEL_AD_APP_ID
        if (Kits.Empty.check(bizId = Kits.Package.getAppMetaData("AW_CHANNEL_AD_APP_ID"))
                || bizId.equals("0")) {
            // An empty value and the value "0" both count as not configured. No init callback then
            // fires, AD_INIT_IS_SUCCESS stays false and the screen size is not measured.
            LogTool.d("未配置九游广告业务id");
            return;
        }
        LogTool.d("九游广告业务ID:" + bizId);
        // computeScreenSize below runs as soon as this call returns, whatever result the callback
        // later reports.
        NGAdSdk.init(AwSDK.mActivity, new NGAdConfig.Builder()
                .setAppId(bizId)
                .setDebug(false)
                .setCustomController(null)
                .build(), new NGAdSdk.Callback() {
            @Override
            public void success() {
                LogTool.d("九游广告初始化成功");
                // The flag is set before the listener is told, so a loadAd made from inside
                // initSuccess already passes the init check.
                AD_INIT_IS_SUCCESS = true;
                //第一个先回调
                callInitSuccess();
                /**
                 * 在初始化成功之后再调用start
                 */
                startAdSDK();
            }

            @Override
            public void fail(int code, String msg) {
                LogTool.d("九游广告初始化失败:" + "code: " + code + ";msg:" + msg);
                // A failed init leaves every later loadAd refused; nothing in this class tries
                // init again.
                AD_INIT_IS_SUCCESS = false;
                //第一个先回调
                callInitFailed(msg);
            }
        });
        //初始化屏幕宽高
        computeScreenSize(AwSDK.mActivity);
    }

    /**
     * 九游的广告初始化和广告sdk启动是两个函数
     * 所以在初始化成功后，在这里调用start
     */
    private static void startAdSDK() {
        // The start result is only logged. loadAd checks AD_INIT_IS_SUCCESS, not isSdkReady.
        NGAdSdk.start(new NGAdSdk.Callback() {
            @Override
            public void success() {
                LogTool.d("success: " + NGAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                LogTool.d("fail: " + " code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * 加载并展示广告
     *
     * @param sceneId
     * @param level
     */
    public static void loadAd(Activity mLocalActivity, String sceneId, String level
            , boolean isPreload, String placeId, String ext) {
        // The checks run in order, and each failure reports its own message through callLoadFailed
        // and returns before any cached ad state is touched.
        if (!AD_INIT_IS_SUCCESS) {
            callLoadFailed("广告SDK未初始化成功");
            return;
        }
        if (Kits.Empty.check(sceneId)) {
            callLoadFailed("场景id不能为空");
            return;
        }
        LogTool.d("九游广告id组: " + Constants.CONFIG_AD_IDS);
        if (Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
            callLoadFailed("未获取到广告id配置");
            return;
        }
        // Example: with CONFIG_AD_IDS mapping "s1" to "a9", scene "s1" loads ad "a9", while scene
        // "s2" finds nothing and fails with the unconfigured-id message.
        String adId = Constants.CONFIG_AD_IDS.get(sceneId);
        LogTool.d("九游广告id: " + adId);
        if (Kits.Empty.check(adId)) {
            callLoadFailed("服务端未配置该广告id");
            return;
        }

        // Reuse path, for a cached ad whose id matches the one just looked up. A repeated preload
        // for the same scene reports success again without loading. A show request plays the
        // cached ad and clears the cache, so the next request loads a new one.
        if (mRewardVideoAd != null
                && !Kits.Empty.check(mAdId)
                && mAdId.equals(adId)
                && adIsPreload) {
            callLoadSuccess();
            //仅预加载则不展示
            if (isPreload) {
                return;
            }
            //已预加载了视频，现在展示并清空广告对象
            showAd(mLocalActivity);
            // Clearing drops only the static reference. The ad object was already handed to
            // showRewardVideoAd, and its listener keeps the values it captured.
            resetLocalAd();
            //展示后直接返回，不再走广告的加载步骤
            return;

        }

        //这里是一个新的广告id，需要重置旧的广告状态
        resetLocalAd();

        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        String mAccount = "";
        if (userInfo != null) {
            mAccount = userInfo.account;
        }


        //调用九游广告的广告方法
        NGAdBase adBaseLoader = NGAdSdk.getAdManager().createAdNative(AwSDK.mActivity);

        //根据参数配置竖屏或者横屏视频
        int orientation = Constants.IS_LANDSCAPE ? 2 : 1;

        // orientation is 2 when Constants.IS_LANDSCAPE is true and 1 otherwise; the accepted size
        // is the screen size measured during init.
        AdPlacement placement = new AdPlacement.Builder()
                .setCodeId(adId)
                .setOrientation(orientation)
                .setImageAcceptedSize(mScreenWidth, mScreenHeight)
                .build();

        // The listener captures adId, placeId, ext, isPreload and mLocalActivity from this call,
        // so each load finishes with its own arguments, even if another loadAd ran in between.
        adBaseLoader.loadRewardVideoAd(placement, new NGAdBase.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogTool.d("onVideoError code: " + code + ";message:" + message);
                // State was reset before this load began, so after an error no ad is cached and
                // the next loadAd loads again.
                callLoadFailed(message);
            }

            @Override
            public void onRewardVideoAdLoad(NGRewardVideoAd ad) {
                //广告资源加载
                LogTool.d("onRewardVideoAdLoad");
                // The ad is held from this event on, but adIsPreload stays false until it is
                // cached. A loadAd arriving in between resets it and starts another load instead
                // of reusing it.
                mRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached(NGRewardVideoAd ad) {
                //广告资源加载成功
                LogTool.d("onRewardVideoCached ");
                mRewardVideoAd = ad;
                LogTool.d("onVideoCached");
                // Recording the id and the extras here is what lets a later loadAd for the same
                // scene take the reuse path.
                mAdId = adId;
                adIsPreload=true;
                /*****添加额外参数开始****/
                mPlaceId = placeId;
                adExt = ext;

                callLoadSuccess();
                //仅预加载则不展示
                if (isPreload) {
                    return;
                }
                //展示广告并清空广告对象
                showAd(mLocalActivity);
                // After a direct show the cache is emptied, so the shown ad is never offered for
                // reuse.
                resetLocalAd();
            }
        });

    }

    /**
     * 显示广告
     *
     * @param mLocalActivity
     */
    private static void showAd(Activity mLocalActivity) {
        // Without a held ad this does nothing, and no listener callback reports that case.
        if (mRewardVideoAd != null) {
            // The caller resets the fields right after this call, so the report keeps their values now.
            String adId = mAdId, placeId = mPlaceId, ext = adExt;
            mRewardVideoAd.setRewardAdInteractionListener(new NGRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogTool.d("onAdShow");
                    callVideoStart();
                    // The report is sent from the show event rather than from loading, so only ads
                    // that are displayed get reported.
                    adReport(adId, placeId, ext);
                }

                @Override
                public void onAdVideoBarClick() {
                    LogTool.d("onAdVideoBarClick ");
                }

                @Override
                public void onAdClose() {
                    LogTool.d("onCloseAd");
                    callVideoClose();
                }

                @Override
                public void onVideoComplete() {
                    LogTool.d("onVideoComplete ");
                }

                @Override
                public void onVideoError() {
                    LogTool.d("onVideoError ");
                    // Video errors reach the listener with an empty message.
                    callVideoError("");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    //对满足条件的抹杀旧广告缓存
                    if (isRewardValid) {
                        // A valid reward clears whatever ad state is held at that moment, then
                        // notifies the listener. An invalid reward triggers no callback.
                        resetLocalAd();
                        callRewardVerify();
                    }

                }

                @Override
                public void onSkippedVideo() {
                    LogTool.d("onSkippedVideo ");
                }
            });
            mRewardVideoAd.showRewardVideoAd(AwSDK.mActivity);
        }
    }

    /**
     * 重置局部广告对象
     */
    private static void resetLocalAd() {
        // Strings are reset to empty rather than null; loadAd tests mAdId with Kits.Empty.check
        // before comparing it.
        mRewardVideoAd = null;
        mAdId = "";
        adIsPreload = false;
        mPlaceId = "";
        adExt = "";
    }

    /**************广告回调接口 -开始***********/
    private static void callInitSuccess() {
        LogTool.d("callInitSuccess");
        // Every call* helper logs first and skips the listener when AwSDK.awAdListener is null.
        // Events sent while no listener is set are dropped, not queued.
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.initSuccess();
        }
    }

    private static void callInitFailed(String message) {
        LogTool.d("callInitFailed:" + message);
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.initFailed(message);
        }
    }

    private static void callLoadSuccess() {
        LogTool.d("callLoadSuccess");
        if (AwSDK.awAdListener != null) {
            // The ad listener always receives the reward kind (0) as its kind argument.
            AwSDK.awAdListener.loadSuccess(Constants.AdType.REWARD);
        }
    }

    /**
     * 回调加载失败信息
     *
     * @param message
     */
    private static void callLoadFailed(String message) {
        LogTool.d("callLoadFailed:" + message);
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.loadFailed(Constants.AdType.REWARD, message);
        }
    }

    private static void callVideoStart() {
        LogTool.d("callVideoStart");
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.onVideoStart(Constants.AdType.REWARD);
        }
    }

    private static void callVideoError(String message) {
        LogTool.d("callVideoError:" + message);
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.onVideoError(message);
        }
    }

    private static void callRewardVerify() {
        LogTool.d("callRewardVerify()");
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.onRewardVerify();
        }
    }

    private static void callVideoClose() {
        LogTool.d("callVideoClose()");
        if (AwSDK.awAdListener != null) {
            AwSDK.awAdListener.onVideoClosed(Constants.AdType.REWARD);
        }
    }
    /**************广告回调接口 -结束***********/

    /**
     * 计算屏幕的宽度和高度
     *
     * @param mActivity
     */
    private static void computeScreenSize(@NonNull Activity mActivity) {
        Application mApplication = AwSDK.mApplication != null ?
                AwSDK.mApplication : mActivity.getApplication();
        // If the application counts as destroyed, the method returns and the screen size keeps its
        // previous values, which are 0 on the first call.
        if (ContextUtil.isDestroy(mApplication)) {
            return;
        }
        WindowManager windowManager = (WindowManager) mApplication.
                getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽高，并加上导航栏高度
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // The navigation bar height is added to the width in landscape and to the height
        // otherwise. Example: a portrait size of 1080x2210 with a 130 px bar gives 1080x2340.
        int naviHeight = DeviceUtil.getNavigationBarHeight(mActivity);
        if (Constants.IS_LANDSCAPE) {
            point.x += naviHeight;
        } else {
            point.y += naviHeight;
        }
        mScreenWidth = point.x;
        mScreenHeight = point.y;
    }

    /**
     * 获取App名称
     *
     * @param context
     */
    private static String getAppName(Context context) {
        // Returns null for a null context or when the label lookup throws anything.
        if (context == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * 广告上报
     */
    private static void adReport(String adId, String placeId, String ext) {
        // The report carries the ad id, place and ext of the ad that was shown.
        AdReportData adReportData = new AdReportData();
        adReportData.ad_id = adId;
        // ad_type is the reward kind as a string, and status is 0 in every report.
        adReportData.ad_type = String.valueOf(Constants.AdType.REWARD);
        adReportData.action_type = "show";
        adReportData.status = 0;
        adReportData.ad_platform = "jiuyou";
        adReportData.ad_place = placeId;
        adReportData.ad_data = ext;
        SocketHelper.adReport(adReportData);
    }

}
