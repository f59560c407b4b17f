package com.unity3d.player;

import android.webkit.WebView;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.ui.dialog.AgreementDialog;
import com.beldano.sdk.util.ResourceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CommonCall (id 28), LC_GetString and Unity's other small calls. */
public class CommonCallTest extends GameTestBase {

    /** The data of the latest type 13 reply, which must answer the given call type. */
    private static String reply(String type) {
        JsonObject bundle = msgJson(13);
        assertEquals(type, bundle.get("type").getAsString());
        return bundle.get("data").getAsString();
    }

    @Test
    public void exeCmdAnswersFromTheAccount() throws Exception {
        String account = login();
        unity(28, "{\"type\":\"exeCmd\",\"data\":\"getUserInfo,x\"}");
        until(() -> msg(13) != null);
        JsonObject result = JsonParser.parseString(reply("exeCmd")).getAsJsonObject();
        assertEquals(200, result.get("code").getAsInt());
        assertTrue(result.toString(), result.get("data").toString().contains(account));
    }

    @Test
    public void exeCmd2RefusedCommandGivesItsCode() throws Exception {
        login();
        unity(28, "{\"type\":\"exeCmd2\",\"data\":\"getPayTotal\"}");
        until(() -> msg(13) != null);
        assertEquals(200, JsonParser.parseString(reply("exeCmd2")).getAsJsonObject().get("code").getAsInt());
        unity(28, "{\"type\":\"exeCmd2\",\"data\":\"noSuchCmd|1\"}");
        until(() -> sent(13).size() == 2);
        JsonObject failed = JsonParser.parseString(reply("exeCmd2")).getAsJsonObject();
        assertEquals(40004, failed.get("code").getAsInt());
        assertEquals("", failed.get("data").getAsString());
        // Three parts run no command and get no reply.
        unity(28, "{\"type\":\"exeCmd\",\"data\":\"a,b,c\"}");
        assertEquals(2, sent(13).size());
    }

    @Test
    public void storeCloseAsksTheChannelWhichCancels() throws Exception {
        agree();
        unity(28, "{\"type\":\"storeClose\",\"data\":\"\"}");
        assertNull(msg(13));
        List<String> heard = new ArrayList<>();
        AwSDK.getInstance().exit(activity, new ExitListener() {
            public void onSuccess() { heard.add("success"); }
            public void onCancel() { heard.add("cancel"); }
        });
        settle();
        assertEquals(List.of("cancel"), heard);
    }

    @Test
    public void unknownTypeIsEchoedAndToastShown() throws Exception {
        unity(28, "{\"type\":\"whatever\",\"data\":\"1\"}");
        assertEquals("", reply("whatever"));
        unity(19, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lcGetStringAnswersEachKey() throws Exception {
        assertEquals("2", activity.LC_GetString("VersionCode", ""));
        assertEquals("1.0.2", activity.LC_GetString("VersionName", ""));
        assertEquals("7301", activity.LC_GetString("Channel", ""));
        assertEquals("sdkaw_jiuyou", activity.LC_GetString("getChannelId", ""));
        assertEquals("0", activity.LC_GetString("IsReadyInterAD", ""));
        assertEquals("1", activity.LC_GetString("isStore", ""));
        assertEquals("given", activity.LC_GetString("noSuchKey", "given"));
    }

    @Test
    public void webViewAndAgreementDialogsOpenTheirUrls() throws Exception {
        unity(29, "https://usercn-sdk.localhost/stub/help");
        assertTrue(showing(AgreementDialog.class));
        WebView web = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "webView"));
        assertEquals("https://usercn-sdk.localhost/stub/help", shadowOf(web).getLastLoadedUrl());
        tap("tv_agree");
        unity(29, "");
        assertEquals("链接地址为空", ShadowToast.getTextOfLatestToast());
        AwSDK.getInstance().showAgreementDialog("PRIVACY");
        settle();
        web = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "webView"));
        assertEquals("https://gamecn-sdk.vendor-two.example/v19/Privacy?app_id=stubapp01&channel_id=7301"
                + "&package_name=com.zennerel.hbthg", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void vipInfoComesFromTheAccount() throws Exception {
        String account = login();
        unity(30, "");
        until(() -> msg(14) != null);
        JsonObject vip = msgJson(14);
        assertEquals(account, vip.get("account").getAsString());
        assertEquals(0, vip.get("vip_level").getAsInt());
    }
}
