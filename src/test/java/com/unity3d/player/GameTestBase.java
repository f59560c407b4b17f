package com.unity3d.player;

import android.app.Dialog;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKImpl;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.net.Api;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.receiver.AWActivityLifecycleCallbacks;
import com.beldano.sdk.socket.SocketApi;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.dialog.NoticeDialog;
import com.beldano.sdk.ui.dialog.VersionUpdateDialog;
import com.beldano.sdk.ui.present.DeviceCodePresent;
import com.beldano.sdk.ui.present.LoginPresent;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.ui.present.channel.JiuyouAdPresentNEW;
import com.beldano.sdk.ui.present.channel.JiuyouPresent;
import com.beldano.sdk.util.AppExecutors;
import com.beldano.sdk.util.ClickUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.PermissionsUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.sirius.nga.NGAdSdk;
import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertTrue;

/**
 * Each test starts the game as a fresh process would: the SDK's static state goes back to its first values,
 * then MainActivity is launched against the stand-in server. Helpers speak Unity's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    private static final Class<?>[] STATEFUL = {AwSDK.class, AwSDKImpl.class, Constants.class, Api.class,
            HttpClient.class, LoginPresent.class, SDKConfigPresent.class, DeviceCodePresent.class, JiuyouPresent.class,
            JiuyouAdPresentNEW.class, NoticeDialog.class, VersionUpdateDialog.class, SocketHelper.class,
            PermissionsUtil.class, ClickUtils.class, MainLooper.class, AWActivityLifecycleCallbacks.class,
            NGAdSdk.class, UCGameSdk.class};
    private static Map<Field, Object> initial;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void start() throws Exception {
        resetProcess();
        UnityHost.step = 200;
        controller = UnityHost.launch();
        activity = controller.get();
    }

    @After
    public void stop() {
        UCGameSdk.setPayForTest(false);
        SocketHelper.destroyConnection();
    }

    /** What a new process would have: first values of the SDK's statics, no socket, no timers, no receivers. */
    static void resetProcess() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        SocketApi.getInstance().destroyConnection();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("aw-socket")) t.join(5000);
        ((ThreadPoolExecutor) AppExecutors.getInstance().scheduledExecutor()).getQueue().clear();
        if (initial == null) {
            initial = new HashMap<>();
            for (Class<?> c : STATEFUL) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                    f.setAccessible(true);
                    initial.put(f, f.get(null));
                }
            }
        } else {
            for (Map.Entry<Field, Object> e : initial.entrySet()) e.getKey().set(null, e.getValue());
        }
        channelReceivers().clear();
        // The SDK's one lifecycle-callbacks object outlives the test's activity: no activity is started yet.
        Field impl = AwSDK.class.getDeclaredField("awSdkImpl"), callbacks = AwSDKImpl.class.getDeclaredField("awActivityLifecycleCallbacks");
        Field started = AWActivityLifecycleCallbacks.class.getDeclaredField("startedCount");
        for (Field f : new Field[]{impl, callbacks, started}) f.setAccessible(true);
        started.setInt(callbacks.get(impl.get(null)), 0);
        DialogManage.getAllDialog().clear();
        UnityPlayer.messages.clear();
    }

    /** The event receivers registered with the channel's SDK. */
    static List<?> channelReceivers() throws Exception {
        Field receivers = UCGameSdk.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        return (List<?>) receivers.get(UCGameSdk.defaultSdk());
    }

    /** Runs the main looper until the work settles. */
    protected static void settle() throws InterruptedException {
        UnityHost.settle(0);
    }

    /** Settles until the condition holds (at most about half a minute). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) UnityHost.settle(1000);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected void unity(int id, String params) throws InterruptedException {
        activity.ReciveMessageFromUnity(id, params);
        settle();
    }

    /** The messages of that type that Unity received, oldest first. */
    protected static List<JsonObject> sent(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (String m : UnityPlayer.messages) {
            JsonObject o = JsonParser.parseString(m).getAsJsonObject();
            if (o.get("type").getAsInt() == type) list.add(o);
        }
        return list;
    }

    /** The msg of the latest message of that type, or null. */
    protected static String msg(int type) {
        List<JsonObject> list = sent(type);
        return list.isEmpty() ? null : list.get(list.size() - 1).get("msg").getAsString();
    }

    protected static JsonObject msgJson(int type) {
        return JsonParser.parseString(msg(type)).getAsJsonObject();
    }

    protected static void tap(String idName) throws InterruptedException {
        UnityHost.tap(idName);
        settle();
    }

    /** The className of the latest dialog shown, or "". */
    protected static String latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof BaseDialog ? ((BaseDialog) d).className : "";
    }

    /** Whether a dialog of that class is showing. */
    protected static boolean showing(Class<?> dialogClass) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof BaseDialog && ((BaseDialog) d).className.equals(dialogClass.getName()))
                return true;
        return false;
    }

    protected void agree() throws InterruptedException {
        tap("tv_agree");
        until(() -> LoginPresent.SDK_IS_READY);
    }

    /** Privacy consent, then Unity's login; returns the account the stand-in server gave. */
    protected String login() throws InterruptedException {
        agree();
        int before = sent(1).size();
        unity(1, "");
        until(() -> sent(1).size() > before && SocketHelper.isConnected);
        return msgJson(1).get("account").getAsString();
    }

    /** Whether the text that source gives (a server answer, a stored value) contains text. */
    protected static boolean has(Callable<String> source, String text) {
        try {
            return source.call().contains(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A GET to the stand-in server (its test hooks and endpoints); returns the body. */
    protected static String server(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("https://usercn-sdk.localhost/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
