/*
 * Checks paying through the channel. pay() builds a JSON order that is sent as Unity code 3. The
 * query dialog then waits for a confirm tap, and the result reaches Unity on channel 5 carrying
 * the game's order id. queryGameIndent answers through a callback with a status number, 0, 1 or 2
 * in these tests. indentCheck runs its callback only for an amount it accepts.
 */
package com.unity3d.player;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ui.dialog.QueryPayIndentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pay through the channel: unpaid and paid answers, the item push, order queries. */
public class PayTest extends GameTestBase {

    /**
     * The JSON is built by concatenation, so the account, order and goods name must not contain
     * quotes or backslashes.
     */
    private static String pay(String account, String order, String goodsName) {
        return "{\"role_id\":\"r1\",\"amount\":\"6\",\"amount_usd\":\"1\",\"anount_unit\":\"CNY\","
                + "\"notify_url\":\"https://game.example/notify\",\"orderNum\":\"" + order + "\",\"role_level\":\"3\","
                + "\"orderType\":\"inapp\",\"ext\":\"x\",\"server_id\":\"1001\",\"site_uid\":\"" + account + "\","
                + "\"goodsName\":\"" + goodsName + "\",\"goodsID\":\"gem60\"}";
    }

    @Test
    public void unpaidOrderFailsAfterTheQueries() throws Exception {
        String account = login();
        unity(3, pay(account, "G1001", "60 gems"));
        until(() -> showing(QueryPayIndentDialog.class));
        // Nothing reaches channel 5 until the query dialog is confirmed.
        assertNull(msg(5));
        tap("tv_confirm");
        until(() -> msg(5) != null);
        assertEquals("G1001", msgJson(5).get("cpOrderId").getAsString());
        // An unpaid order fails with the query error text, the game order id, and a failure toast.
        assertEquals("查询订单失败-1", msgJson(5).get("errMsg").getAsString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The game's own order is known to the server but not paid.
        List<Integer> results = new ArrayList<>();
        AwSDK.getInstance().queryGameIndent("G1001", results::add);
        AwSDK.getInstance().queryGameIndent("G-unknown", results::add);
        until(() -> results.size() == 2);
        // Both the known unpaid order and an unknown order answer 2.
        assertEquals(List.of(2, 2), results);
    }

    @Test
    public void paidOrderSucceedsAndTheItemArrives() throws Exception {
        List<String> issued = new ArrayList<>();
        AwSDK.getInstance().setGameIssuedListener(issued::add);
        // setPayForTest(true) switches the channel stub to a paid answer, so the success path is
        // taken.
        UCGameSdk.setPayForTest(true);
        String account = login();
        String name = "A goods name of forty characters, long!!";
        unity(3, pay(account, "G2002", name));
        until(() -> !issued.isEmpty() && showing(QueryPayIndentDialog.class));
        // The 40-character goods name reaches the issued listener cut to its first 32 characters.
        assertEquals(name.substring(0, 32), issued.get(0));
        tap("tv_confirm");
        until(() -> msg(5) != null);
        assertEquals("", msgJson(5).get("errMsg").getAsString());
        // Success leaves errMsg empty and gives an SDK order id starting with SO. A later query on
        // the paid order answers 1.
        assertTrue(msgJson(5).get("sdkOrderId").getAsString().startsWith("SO"));
        List<Integer> results = new ArrayList<>();
        AwSDK.getInstance().queryGameIndent("G2002", results::add);
        until(() -> !results.isEmpty());
        assertEquals(List.of(1), results);
    }

    @Test
    public void payWithoutLoginOnlyToasts() throws Exception {
        agree();
        unity(3, pay("", "G3003", "60 gems"));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // Without login the order stops at a toast, and channel 5 gets nothing.
        assertNull(msg(5));
    }

    @Test
    public void queriesAnswerZeroBeforeTheSdkIsReady() throws Exception {
        List<Integer> results = new ArrayList<>();
        AwSDK.getInstance().queryGameIndent("G1001", results::add);
        // Before consent the query answers 0 inside the call itself, so no wait is needed.
        assertEquals(List.of(0), results);
    }

    @Test
    public void indentCheckPassesOnlyAValidAmount() throws Exception {
        login();
        List<String> passed = new ArrayList<>();
        AwSDK.getInstance().indentCheck("-5", () -> passed.add("-5"));
        // Draining after the negative amount lets any late callback land before the valid one is
        // sent. The final list then proves that -5 was rejected, not merely slow.
        settle();
        AwSDK.getInstance().indentCheck("6", () -> passed.add("6"));
        until(() -> !passed.isEmpty());
        assertEquals(List.of("6"), passed);
    }
}
