/*
 * Drives the SDK through a hosted Unity activity to check the account lifecycle from login to
 * logout. Each test sends numbered Unity commands with unity(), waits with until() or settle(),
 * taps dialog views by id name, and reads back what reached Unity with msg(), msgJson() and
 * sent(). Login answers arrive on channel 1, and the logout reason on channel 3 is compared as
 * "1", "2" or "5". Shared statics such as Constants.OAID, JiuyouPresent.isInit and
 * DeviceCodePresent.GET_OAID_TIME are set directly to force a case.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.ui.dialog.DeleteAccountConfirmDialog;
import com.beldano.sdk.ui.dialog.DeleteAccountTipDialog;
import com.beldano.sdk.ui.dialog.NetworkHintDialog;
import com.beldano.sdk.ui.dialog.SwitchAccountDialog;
import com.beldano.sdk.ui.present.DeviceCodePresent;
import com.beldano.sdk.ui.present.channel.JiuyouPresent;
import com.beldano.sdk.util.MMKVUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout, account deletion, switch account, kick and an expired token. */
public class LoginTest extends GameTestBase {

    @Test
    public void loginGivesUnityTheAccount() throws Exception {
        // A channel init started again while one is pending keeps a single receiver.
        JiuyouPresent.isInit = false;
        JiuyouPresent.init(activity);
        // With exactly one receiver, the second init call did not add a duplicate.
        assertEquals(1, channelReceivers().size());
        String account = login();
        // The account must begin with 7301. The token sent to Unity must equal the one stored in
        // MMKV, so login both stores and forwards the same token.
        assertTrue(account.startsWith("7301"));
        assertEquals(MMKVUtils.getToken(), msgJson(1).get("token").getAsString());
        // A repeated login answers from the stored user, with the same account.
        unity(1, "");
        // Two messages on channel 1 show that the repeat was answered, not ignored.
        assertEquals(2, sent(1).size());
        assertEquals(account, msgJson(1).get("account").getAsString());
    }

    @Test
    public void loginPastTheOaidDeadlineFallsBackToAGeneratedId() throws Exception {
        agree();
        // A real OAID is waited for first, so clearing it afterwards is not overwritten by a fetch
        // still in progress.
        until(() -> !Constants.OAID.isEmpty());
        Constants.OAID = ""; // as if the id service had given nothing
        // A zero wait time makes login treat the OAID as overdue at once. That forces the
        // generated id whose prefix is checked below.
        DeviceCodePresent.GET_OAID_TIME = 0;
        unity(1, "");
        until(() -> msg(1) != null);
        assertTrue(Constants.OAID.startsWith("awsdksdk"));
    }

    @Test
    public void loginBeforeConsentWaitsForIt() throws Exception {
        unity(1, "");
        // Before consent, the login command gets no answer on channel 1. The answer comes only
        // after agree().
        assertNull(msg(1));
        agree();
        until(() -> msg(1) != null);
    }

    @Test
    public void logoutTellsUnityAndTheChannelLogsInAgain() throws Exception {
        String account = login();
        // Logout answers on channel 3 with "1". The channel then logs in again by itself, giving a
        // second login message with the same account.
        unity(2, "");
        assertEquals("1", sent(3).get(0).get("msg").getAsString());
        until(() -> sent(1).size() == 2);
        assertEquals(account, msgJson(1).get("account").getAsString());
    }

    @Test
    public void deletingTheAccountLogsOutWithType5() throws Exception {
        String account = login();
        // Code 17 opens the tip dialog, tv_next moves on to the confirm dialog, and tv_delete
        // sends the deletion. The two dialogs must appear in this order.
        unity(17, "");
        assertEquals(DeleteAccountTipDialog.class.getName(), latestDialog());
        tap("tv_next");
        assertEquals(DeleteAccountConfirmDialog.class.getName(), latestDialog());
        tap("tv_delete");
        until(() -> msg(3) != null);
        assertEquals("5", msg(3));
        // The channel logs in again, and the server has a new account for the same session.
        until(() -> sent(1).size() == 2);
        assertNotEquals(account, msgJson(1).get("account").getAsString());
    }

    @Test
    public void deletingWithoutLoginOnlyToasts() throws Exception {
        agree();
        unity(17, "");
        // Without a login, the request stops at a toast and no deletion dialog opens.
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(showing(DeleteAccountTipDialog.class));
    }

    @Test
    public void switchAccountLogsOut() throws Exception {
        login();
        AwSDK.getInstance().showSwitchAccountDialog();
        settle();
        tap("tv_cancel");
        // Cancelling leaves channel 3 empty, so only the confirm button logs out. The dialog is
        // shown again before the confirm tap.
        assertNull(msg(3));
        AwSDK.getInstance().showSwitchAccountDialog();
        settle();
        tap("tv_confirm");
        assertEquals("1", msg(3));
        assertFalse(showing(SwitchAccountDialog.class));
    }

    @Test
    public void kickFromTheServerLogsOut() throws Exception {
        String account = login();
        // The stub server kicks this account, which must end in logout reason "2" and the expected
        // toast.
        server("stub/kick?account=" + account);
        until(() -> msg(3) != null);
        assertEquals("2", msg(3));
        assertEquals("您的账号因为违规操作，已被管理员强制下线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenLogsOutAndTellsTheListener() throws Exception {
        // The counter is bumped by the method reference, and the final check needs exactly one
        // failure callback.
        AtomicInteger failed = new AtomicInteger();
        AwSDK.getInstance().setRefreshTokenFailListener(failed::incrementAndGet);
        login();
        // Logging the token out on the server first means code 30 meets a token the server no
        // longer accepts. The result must be logout "2", one listener call, and nothing on channel
        // 14.
        server("User/logout?token=" + MMKVUtils.getToken());
        unity(30, "");
        until(() -> msg(3) != null);
        assertEquals("2", msg(3));
        assertEquals(1, failed.get());
        assertNull(msg(14));
    }

    @Test
    public void noNetworkAfterLoginShowsTheHint() throws Exception {
        // The hint is first used by an activity that is then replaced.
        NetworkHintDialog.close();
        // The first activity is torn down and the process state reset before a new host is
        // launched. The assertSame below then checks that the hint dialog wraps the new activity,
        // not the destroyed one.
        controller.pause().stop().destroy();
        resetProcess();
        controller = UnityHost.launch();
        activity = controller.get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so login ends with the hint dialog
        // showing.
        shadowOf(cm).setActiveNetworkInfo(null);
        login();
        assertTrue(showing(NetworkHintDialog.class));
        assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Retrying while still offline keeps the hint up and shows the network toast.
        tap("tv_regain");
        assertTrue(showing(NetworkHintDialog.class));
        assertEquals("网络异常，请切换网络重试", ShadowToast.getTextOfLatestToast());
    }
}
