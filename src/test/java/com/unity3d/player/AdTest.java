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
    }

    @Test
    public void fullScreenPlaysAndBannerHasNoAdId() throws Exception {
        unity(26, "");
        assertEquals("未获取到广告id配置", msgOf(sent(6).get(1)).get("adError").getAsString());
        agree();
        unity(24, "");
        unity(25, "");
        assertEquals(List.of(100, 103, 102, 102, 104, 106, 107), statuses());
        unity(26, "");
        unity(27, "");
        JsonObject last = msgOf(sent(6).get(7));
        assertEquals(103, last.get("adStatus").getAsInt());
        assertEquals("服务端未配置该广告id", last.get("adError").getAsString());
        assertEquals(8, sent(6).size());
        assertTrue(activity.LC_GetString("IsReadyInterAD", "").equals("0"));
    }
}
