/*
 * Checks start-up in the hosted activity. This covers the consent dialog, what agreeing or
 * rejecting does, the config fetch and its retry, how lifecycle changes hide dialogs and close the
 * socket, and the device id and emulator checks. Several tests destroy the first activity, call
 * resetProcess and launch a new host, so a start with changed statics or stored config can be
 * seen. LoginPresent.SDK_IS_READY is the readiness flag that most tests wait on.
 */
package com.unity3d.player;


import android.Manifest;
import android.telephony.TelephonyManager;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKImpl;
import com.beldano.sdk.Constants;
import com.beldano.sdk.callback.AwPrivacyListener;
import com.beldano.sdk.callback.DeviceCodeCallback;
import com.beldano.sdk.net.Api;
import com.beldano.sdk.receiver.AWActivityLifecycleCallbacks;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.dialog.FirstStartDialog;
import com.beldano.sdk.ui.dialog.RegainSdkConfigDialog;
import com.beldano.sdk.ui.present.DeviceCodePresent;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.xxeta.XXTeaUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy consent, the SDK config, the ad SDK, lifecycle and device checks. */
public class StartTest extends GameTestBase {

    @Test
    public void agreeingMakesTheSdkReady() throws Exception {
        assertEquals(FirstStartDialog.class.getName(), latestDialog());
        // Before consent, channel 6 already holds the ad status message, and the SDK is not ready.
        assertEquals("{\"adType\":50,\"adStatus\":100}", msg(6));
        assertFalse(LoginPresent.SDK_IS_READY);
        agree();
        assertNotNull(MMKVUtils.getSdkConfig());
        // Agreeing stores the config, from which the default ad id and the V3 event URL are taken.
        assertEquals("100001", Constants.CONFIG_AD_IDS.get("default"));
        assertEquals("https://usercn-sdk.localhost/api/v3/event", com.beldano.sdk.net.Api.EVENT_URL_V3);
        // The data-centre key comes XXTEA-encrypted with the app key.
        String key = MMKVUtils.getSdkConfig().dc.key;
        assertEquals("dc-game-key-0001", XXTeaUtil.decryptBase64StringToString(key, Constants.APP_KEY));
        // Decrypting with any other key gives null.
        assertNull(XXTeaUtil.decryptBase64StringToString(key, "another-app-key"));
        until(() -> SocketHelper.isConnected);
        // The config service and the PHP service have their own base URLs.
        assertNotSame(Api.getSDKConfigService(), Api.getApiService());
        // A game may give no privacy listener.
        AwSDK.getInstance().init(activity, null);
    }

    @Test
    public void rejectingTellsThePrivacyListener() throws Exception {
        List<String> heard = new ArrayList<>();
        AwSDK.awPrivacyListener = new AwPrivacyListener() {
            public void onAgree() { heard.add("agree"); }
            public void onReject() { heard.add("reject"); }
        };
        UnityHost.tap("tv_reject");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MainLooper.getInstance().removeCallbacksAndMessages(null); // the process would end 2 s later
        // The listener hears only the reject, and the SDK stays not ready.
        assertEquals(List.of("reject"), heard);
        assertFalse(LoginPresent.SDK_IS_READY);
    }

    @Test
    public void agreeingTellsThePrivacyListener() throws Exception {
        List<String> heard = new ArrayList<>();
        AwSDK.awPrivacyListener = new AwPrivacyListener() {
            public void onAgree() { heard.add("agree"); }
            public void onReject() { heard.add("reject"); }
        };
        agree();
        assertEquals(List.of("agree"), heard);
    }

    /**
     * A later start has the config already: no consent dialog, the config is fetched again after 2.5 s,
     * and the device id is still fetched.
     */
    @Test
    public void laterStartSkipsTheConsentDialog() throws Exception {
        agree();
        controller.pause().stop().destroy();
        resetProcess();
        List<String> ids = new ArrayList<>();
        AwSDK.getInstance().setDeviceCodeCallback(ids::add);
        controller = UnityHost.launch();
        activity = controller.get();
        until(() -> LoginPresent.SDK_IS_READY);
        // No registered dialog may be the consent dialog, matched by class name.
        for (com.beldano.sdk.base.BaseDialog d : DialogManage.getAllDialog())
            assertFalse(d.className.equals(FirstStartDialog.class.getName()));
        // The device-code callback set before launch must still get a non-empty id.
        until(() -> !ids.isEmpty());
        assertFalse(ids.get(0).isEmpty());
    }

    @Test
    public void configFailureOffersARetry() throws Exception {
        controller.pause().stop().destroy();
        resetProcess();
        // The demo app key is set to a wrong value, so after agreeing, the config request ends in
        // the retry dialog.
        AwSDKImpl.DOME_APP_ID = "stubapp01";
        AwSDKImpl.DOME_APP_KEY = "not-the-key";
        controller = UnityHost.launch();
        activity = controller.get();
        tap("tv_agree");
        until(() -> RegainSdkConfigDialog.class.getName().equals(latestDialog()));
        assertFalse(LoginPresent.SDK_IS_READY);
        // Setting APP_KEY directly before tv_regain lets the retry succeed, and the retry dialog
        // closes once the SDK is ready.
        Constants.APP_KEY = "stubkey0123456789";
        tap("tv_regain");
        until(() -> LoginPresent.SDK_IS_READY);
        assertFalse(showing(RegainSdkConfigDialog.class));
    }

    @Test
    public void pauseHidesDialogsAndFocusShowsThem() throws Exception {
        // Pausing hides the consent dialog. It returns only after resume and a window focus
        // change, and the registry still holds a single dialog, not a copy.
        controller.pause();
        settle();
        assertFalse(showing(FirstStartDialog.class));
        controller.resume();
        controller.windowFocusChanged(true);
        settle();
        assertTrue(showing(FirstStartDialog.class));
        assertEquals(1, DialogManage.getAllDialog().size());
    }

    @Test
    public void backgroundLeavesFrontAndDestroyClosesTheSocket() throws Exception {
        agree();
        until(() -> SocketHelper.isConnected);
        assertTrue(AWActivityLifecycleCallbacks.isFront);
        // isFront drops once the activity stops, and destroying it closes the socket.
        controller.pause().stop();
        assertFalse(AWActivityLifecycleCallbacks.isFront);
        controller.destroy();
        assertFalse(SocketHelper.isConnected);
    }

    @Test
    public void deviceIdsReachTheCallbackAndEmulatorIsToldFromBuild() throws Exception {
        List<String> ids = new ArrayList<>();
        AwSDK.getInstance().setDeviceCodeCallback(new DeviceCodeCallback() {
            public void onResultOAId(String oaid) { ids.add(oaid); }
            public void onResultIMEI(String imei, String imei2) { ids.add(imei + "," + imei2); }
        });
        agree();
        until(() -> !ids.isEmpty());
        assertEquals(Constants.OAID, ids.get(0));
        assertFalse(ids.get(0).isEmpty());
        // With the phone-state permission granted and slot 0 given an IMEI, initIMEI reports it
        // with an empty second IMEI, hence the trailing comma.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei(0, "861234567890123");
        DeviceCodePresent.initIMEI();
        settle();
        assertEquals("861234567890123,", ids.get(ids.size() - 1));
        assertFalse(AwSDK.getInstance().isEmulator(activity));
        // Robolectric's default build is not taken for an emulator, while a generic sdk_phone
        // fingerprint is.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:15");
        assertTrue(AwSDK.getInstance().isEmulator(activity));
    }
}
