package com.unity3d.player;

import com.beldano.sdk.AwSDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Cloud save over the socket, game config values and redeem codes. */
public class GameDataTest extends GameTestBase {

    @Test
    public void savedDataComesBack() throws Exception {
        login();
        unity(6, "{\"level\":3,\"coins\":120}");
        until(() -> msg(12) != null);
        assertEquals("1", msg(12));
        unity(7, "");
        until(() -> msg(7) != null);
        assertEquals("{\"level\":3,\"coins\":120}", msg(7));
    }

    @Test
    public void loadWithoutLoginAnswersZero() throws Exception {
        agree();
        unity(7, "");
        assertEquals("0", msg(7));
    }

    @Test
    public void gameConfigValuesAreKeptPerKey() throws Exception {
        login();
        AwSDK.getInstance().saveGameConfigData("difficulty", "hard");
        List<String> values = new ArrayList<>();
        AwSDK.getInstance().getGameConfigData("difficulty", values::add);
        until(() -> values.size() == 1);
        AwSDK.getInstance().getGameConfigData("no-such-key", values::add);
        until(() -> values.size() == 2);
        assertEquals(List.of("hard", ""), values);
    }

    @Test
    public void aRedeemCodeWorksOnce() throws Exception {
        login();
        List<String> answers = new ArrayList<>();
        AwSDK.getInstance().exchangeGameProp("GIFT100", "e1", answers::add);
        until(() -> answers.size() == 1);
        AwSDK.getInstance().exchangeGameProp("GIFT100", "e1", answers::add);
        until(() -> answers.size() == 2);
        JsonObject first = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        assertEquals(200, first.get("code").getAsInt());
        assertEquals("e1", first.getAsJsonObject("data").get("ext").getAsString());
        assertEquals(40010, JsonParser.parseString(answers.get(1)).getAsJsonObject().get("code").getAsInt());
    }
}
