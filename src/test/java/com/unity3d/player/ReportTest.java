/*
 * Checks event and report uploads against the stub server. Unity code 8 queues a custom event, and
 * codes 12, 13 and 28 feed level and role data. Activation and crash events are also checked.
 * Server pages are fetched with server() and searched with has(). Local queues are read from MMKV
 * and EventDataV3Present.
 */
package com.unity3d.player;

import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.ui.present.EventDataV3Present;
import com.beldano.sdk.util.MMKVUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Custom events, level reports and crash events. */
public class ReportTest extends GameTestBase {

    @Test
    public void customEventIsQueuedThenUploaded() throws Exception {
        unity(8, "{\"event_name\":\"before_login\"}"); // dropped without a login
        login();
        unity(8, "{\"event_name\":\"open_shop\",\"event_properties\":{\"tab\":\"gems\"}}");
        until(() -> has(() -> server("stub/events"), "open_shop"));
        // After reaching the stub server, the event must also leave the local MMKV queue, so an
        // uploaded event is removed from storage.
        until(() -> !has(() -> MMKVUtils.kv.getString("aw_sdk_sp_user_event", ""), "open_shop"));
    }

    @Test
    public void levelAndLevelUpAreReported() throws Exception {
        unity(13, "4"); // before login the level is only kept
        String account = login();
        // Role reporting is on in the config, so the role's server and id are sent.
        until(() -> has(() -> server("stub/reports?account=" + account), "\\\\\\\"roleid\\\\\\\":\\\\\\\"" + account));
        // The report body holds JSON nested as escaped strings, hence the triple-escaped quotes in
        // each search. The first report carries level 4, set before login, and server 1001.
        String first = server("stub/reports?account=" + account);
        assertTrue(first, first.contains("\\\\\\\"level\\\\\\\":4") && first.contains("\\\\\\\"serverid\\\\\\\":\\\\\\\"1001"));
        unity(12, "5");
        unity(28, "{\"type\":\"longTail\",\"data\":\"Hero\"}");
        unity(13, "7");
        // Level 5, the role name and level 7 must all appear, and the levelup report is waited for
        // after code 13.
        until(() -> has(() -> server("stub/reports?account=" + account), "levelup"));
        String reports = server("stub/reports?account=" + account);
        assertTrue(reports, reports.contains("\\\\\\\"level\\\\\\\":5") && reports.contains("Hero"));
        assertTrue(reports, reports.contains("\\\\\\\"level\\\\\\\":7"));
        // The socket queue kept in MMKV must drain once the reports are sent.
        until(() -> MMKVUtils.getSocketDataList().isEmpty());
    }

    @Test
    public void activationIsReportedOncePerInstall() throws Exception {
        agree();
        // After the active-report flag is set, the test counts cmd 208 reports that carry this
        // device's OAID. Exactly one is allowed.
        until(MMKVUtils::isNeedActiveReport);
        int activations = 0;
        for (JsonElement r : JsonParser.parseString(server("stub/reports?account=")).getAsJsonObject().getAsJsonArray("data"))
            if (r.getAsJsonObject().get("cmd").getAsInt() == 208 && r.toString().contains(Constants.OAID)) activations++;
        assertEquals(1, activations);
    }

    @Test
    public void crashIsRecordedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        controller.pause().stop().destroy();
        resetProcess();
        // The handler is set before launch so the SDK can find it. Calling the default handler
        // afterwards must record a sys.exception event and still pass the same throwable on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        controller = UnityHost.launch();
        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
        boolean recorded = false;
        for (EventV3Data d : EventDataV3Present.getLocalEventList())
            for (EventV3Data.EventsBean b : d.events) recorded |= b.event_id.equals("sys.exception");
        assertTrue(recorded);
    }
}
