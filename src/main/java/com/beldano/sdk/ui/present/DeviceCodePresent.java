/*
 * Collects device identifiers into the shared Constants fields: IMEI values from DeviceUtil, an
 * OAID delivered later by the MdidSdkHelper callback, and as a last resort the advertising ID or a
 * random ID kept in MMKV. Each source that yields a value clears OAID_IS_RANDOM_CREATE and fires
 * an AwSDKNotifier notification. createRandomOAId is the fallback and only acts while no IMEI and
 * no real OAID are known.
 */
package com.beldano.sdk.ui.present;

import android.app.Activity;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;

import java.util.UUID;

public class DeviceCodePresent {

    /**
     * Set only inside the callback once the supplier reports support, so a null supplier or an
     * unsupported device lets initOAId run again on a later call.
     */
    public static volatile boolean isInitializedOAID;
    //oaid获取时间
    public static long GET_OAID_TIME;

    //oaid等待时间（2.5秒）
    public static final long DELAYED_TIME = 2500L;


    public static void initIMEI() {
        // Returns early only when both slots are filled; if either is empty, both getters run
        // again and any non-empty result overwrites the earlier value.
        if (!Kits.Empty.check(Constants.IMEI) && !Kits.Empty.check(Constants.IMEI2)) {
            return;
        }
        String imei = DeviceUtil.getIMEI();
        if (!Kits.Empty.check(imei)) {
            Constants.IMEI = imei;
            Constants.OAID_IS_RANDOM_CREATE = false;
            Log.d(LogTool.TAG_PUBLIC,"获取到IMEI："+imei);
        }

        String imei2 = DeviceUtil.getIMEI_2();
        if (!Kits.Empty.check(imei2)) {
            Constants.IMEI2 = imei2;
            Constants.OAID_IS_RANDOM_CREATE = false;
            Log.d(LogTool.TAG_PUBLIC,"获取到IMEI2："+imei2);
        }

        // Uses the stored fields, not the fresh reads, so a value from an earlier call also
        // triggers a notification and repeated calls can notify again.
        if (!Kits.Empty.check(Constants.IMEI) || !Kits.Empty.check(Constants.IMEI2)) {
            AwSDKNotifier.notifyIMEI();
        }
    }


    public static void initOAId(Activity activity) {
        if (isInitializedOAID) return;
        // Stamped before InitSdk, so the deadline exists even if the callback never comes.
        GET_OAID_TIME = System.currentTimeMillis() + DELAYED_TIME;

        MdidSdkHelper.InitSdk(activity, true, (supported, idSupplier) -> {
            // Returning here leaves isInitializedOAID false, so a later call retries.
            if (idSupplier == null) {
                LogTool.e("idSupplier is null");
                return;
            }
            if (idSupplier.isSupported()) {
                // Marked done as soon as support is reported, even if the OAID below is rejected,
                // so no later call retries.
                isInitializedOAID = true;
                String oaid = idSupplier.getOAID();
                // An empty OAID or one starting with eight zeros is ignored and Constants.OAID
                // keeps its old value.
                if (!Kits.Empty.check(oaid) && !oaid.startsWith("00000000")) {
                    Constants.OAID = oaid;
                    Constants.OAID_IS_RANDOM_CREATE = false;
                    Log.d(LogTool.TAG_PUBLIC,"获取OAId:" + oaid);
                    AwSDKNotifier.notifyOAId();
                }
            }
        });
    }


    //生成随机设备码
    public static void createRandomOAId(){

        // Guard order: a known IMEI ends the method, and so does a real (not random) OAID; an OAID
        // that was randomly generated may still be replaced by the advertising ID.
        if (!Kits.Empty.check(Constants.IMEI)) return;
        if (!Kits.Empty.check(Constants.OAID) && !Constants.OAID_IS_RANDOM_CREATE) return;

        // The advertising ID wins even over a random OAID generated on an earlier call.
        if (!Kits.Empty.check(Constants.ADID)) {
            //如果广告ID获取到了，放弃构建随机id
            Constants.OAID = Constants.ADID;
            Constants.OAID_IS_RANDOM_CREATE = false;
            AwSDKNotifier.notifyOAId();
            return;
        }

        // A non-empty OAID here must be random and is kept, so a new random ID is built only when
        // no OAID exists at all.
        if (!Kits.Empty.check(Constants.OAID)) return;
        Constants.OAID_IS_RANDOM_CREATE = true;


        // Reusing the stored ID keeps it the same across launches; otherwise a UUID is made, its
        // first eight characters are swapped for the eight-character prefix, so a 36-character
        // UUID gives a 36-character ID.
        String randomOaId = MMKVUtils.getRandomOaId();
        if (Kits.Empty.check(randomOaId)) {
            randomOaId = UUID.randomUUID().toString();
            if (randomOaId.length() > 8) {
                randomOaId = randomOaId.substring(8);
                randomOaId = "awsdksdk" + randomOaId;
            }
        }

        // Written back every time, even when the value was just read from storage.
        MMKVUtils.setRandomOaId(randomOaId);
        Constants.OAID = randomOaId;
        AwSDKNotifier.notifyOAId();
        LogTool.e("设备码为空：随机生成：" + randomOaId);
    }


}
