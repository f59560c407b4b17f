package com.unity3d.player;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reward video, full-screen and banner requests through the channel's ad SDK. */
public class AdTest extends GameTestBase {

    private static List<Integer> statuses() {
        List<Integer> list = new ArrayList<>();
        for (JsonObject o : sent(6)) list.add(msgOf(o).get("adStatus").getAsInt());
        return list;
    }

    private static JsonObject msgOf(JsonObject o) {
        return com.google.gson.JsonParser.parseString(o.get("msg").getAsString()).getAsJsonObject();
    }

    @Test
    public void rewardVideoLoadsThenPlaysAndIsReported() throws Exception {
        String account = login();
        unity(23, "shop");
        assertEquals(List.of(100, 102), statuses());
        unity(4, "shop");
        assertEquals(List.of(100, 102, 102, 104, 106, 107), statuses());
        until(() -> has(() -> server("stub/reports?account=" + account), "\"cmd\":203"));
        // The show report names the ad that was shown, though the cached ad was reset after the show call.
        String report = server("stub/reports?account=" + account);
        assertTrue(report, report.contains("100001") && report.contains("shop"));
    }

    /** This channel has reward videos only: full-screen and banner requests fail as their own ad types. */
    @Test
    public void fullScreenAndBannerFailWhileTheRewardVideoStillPlays() throws Exception {
        agree();
        unity(23, "shop");
        unity(24, "");
        unity(25, "");
        unity(26, "");
        unity(27, "");
        unity(4, "shop");
        List<String> got = new ArrayList<>();
        for (JsonObject o : sent(6)) got.add(msgOf(o).get("adType") + ":" + msgOf(o).get("adStatus"));
        assertEquals(List.of("50:100", "50:102", "51:103", "51:103", "52:103", "50:102", "50:104", "50:106", "50:107"), got);
        assertEquals("0", activity.LC_GetString("IsReadyInterAD", ""));
    }
}
