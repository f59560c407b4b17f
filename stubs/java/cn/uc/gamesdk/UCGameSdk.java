// Stand-in for the channel's sign-in and billing SDK, which cannot be had here: init, login with a
// session id kept per install, logout, exit and pay, each answered by calling the registered
// receivers' @Subscribe(event = n) methods on the main looper. Billing answers unpaid: the order's
// notifyUrl is called only when a test has called setPayForTest(true).
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk INSTANCE = new UCGameSdk();
    private static volatile boolean payForTest;
    private static volatile boolean exitConfirmForTest;

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private volatile boolean inited;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    /** Test hook: true makes pay call the order's notifyUrl (the order gets paid); false restores unpaid. */
    public static void setPayForTest(boolean pay) {
        payForTest = pay;
    }

    /** Test hook: true makes exit confirm (event 15) instead of cancel (event 16). */
    public static void setExitConfirmForTest(boolean confirm) {
        exitConfirmForTest = confirm;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        checkActivity(activity);
        inited = true;
        post(1, null);
    }

    public void login(Activity activity, Object params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        SharedPreferences sp = activity.getApplication().getSharedPreferences("ucgamesdk_stub", Activity.MODE_PRIVATE);
        String sid = sp.getString("sid", null);
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            sp.edit().putString("sid", sid).commit();
        }
        post(4, sid);
    }

    public void logout(Activity activity, Object params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        post(13, null);
    }

    public void exit(Activity activity, Object params) {
        if (exitConfirmForTest) {
            post(15, "exit confirmed");
        } else {
            post(16, "exit canceled");
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        OrderInfo order = new OrderInfo(String.valueOf(params.get("cpOrderId")),
                String.valueOf(params.get("amount")), 0, "stand-in pay");
        post(7, order);
        if (!payForTest) {
            post(8, order);
            return;
        }
        new Thread(() -> {
            try {
                String url = params.get("notifyUrl") + "?cpOrderId=" + enc(params.get("cpOrderId"))
                        + "&amount=" + enc(params.get("amount")) + "&accountId=" + enc(params.get("accountId"));
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                Log.d(TAG, "notify " + url + " -> " + conn.getResponseCode());
                conn.disconnect();
            } catch (Exception e) {
                Log.e(TAG, "notify failed", e);
            }
            post(8, order);
        }).start();
    }

    private static String enc(Object value) throws Exception {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    private static void checkActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        checkActivity(activity);
        if (!inited) {
            throw new AliNotInitException("sdk not initialized");
        }
    }

    /** Calls, on the main looper, every method annotated @Subscribe(event) of each receiver. */
    private void post(int event, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : receivers) {
                for (Method m : receiver.getClass().getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s == null || s.event() != event) {
                        continue;
                    }
                    try {
                        m.setAccessible(true);
                        if (m.getParameterCount() == 1) {
                            m.invoke(receiver, arg);
                        } else {
                            m.invoke(receiver);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("event " + event, e);
                    }
                }
            }
        });
    }
}
