/*
 * Unit checks of the SDK's building blocks, run under Robolectric without the Unity host. They
 * cover request signing, socket frame packing and parsing, the DialogManage registry of
 * BaseDialogs, and the trimming of the V2 and V3 event queues stored in MMKV. setUp resets process
 * state, sets AwSDK.mApplication to the test application and initialises MMKV, which the queue
 * tests need before they save.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.SocketMessageEnums;
import com.beldano.sdk.bean.SocketMessageLengthProtocol;
import com.beldano.sdk.bean.SocketMessageProtocol;
import com.beldano.sdk.socket.MsgIdFactoryImpl;
import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.ui.present.EventDataV2Present;
import com.beldano.sdk.ui.present.EventDataV3Present;
import com.beldano.sdk.util.HttpUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MD5Util;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.SocketUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: request signs, socket frames, the dialog registry and the event queue. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        GameTestBase.resetProcess();
        Application app = RuntimeEnvironment.getApplication();
        AwSDK.mApplication = app;
        MMKV.initialize(app);
    }

    @Test
    public void signIsTheMd5OfTheSortedParamsAndKey() {
        Map<String, String> params = new HashMap<>();
        params.put("time", "3");
        params.put("app_id", "a");
        params.put("channel_id", "7301");
        // Params are sorted by key before joining, so insertion order does not matter. time,
        // app_id, channel_id join as app_id, channel_id, time.
        String paramStr = HttpUtil.getParamStr(Kits.sortMapByKey(params));
        assertEquals("app_id=a&channel_id=7301&time=3", paramStr);
        // md5Encode returns lowercase hex, as the expected digest of "abc" shows.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5Encode("abc"));
    }

    @Test
    public void socketFramesPackAndParse() {
        // Trace: the body is 11 UTF-8 bytes, 8 ASCII plus 3 for the Chinese character. The frame
        // is therefore a 14-byte header plus 11 bytes, 25 in all, and the header alone gives the
        // body length and msg id 77.
        byte[] frame = new SocketMessageEnums.GameReportMsg(18, 77, "{\"a\":\"中\"}").pack();
        byte[] body = "{\"a\":\"中\"}".getBytes(StandardCharsets.UTF_8);
        assertEquals(14 + body.length, frame.length);
        byte[] header = Arrays.copyOf(frame, 14);
        assertEquals(body.length, new SocketMessageLengthProtocol().getBodyLength(header));
        assertEquals(77, new MsgIdFactoryImpl().getMsgId(header));
        SocketMessageProtocol parsed = SocketUtils.parseMsgProtocol(frame);
        // Parsing the whole frame gives back cmd 202, msg id 77 and the exact body bytes.
        assertEquals(202, parsed.cmd);
        assertEquals(77, parsed.getMsgId());
        assertArrayEquals(body, parsed.getBody());
        // A LoginMsg built without a msg id reports 0.
        assertEquals(0, new SocketMessageEnums.LoginMsg(18, "{}").getMsgId());
        // byteArrayToInt reads big-endian, so 0, 0, 0, 18 gives 18.
        assertEquals(18, SocketUtils.byteArrayToInt(new byte[]{0, 0, 0, 18}));
    }

    private static BaseDialog dialog(Activity activity, String className) {
        // All dialogs share one layout and differ only in className, which is what the registry
        // below groups them by.
        return new BaseDialog.Builder(activity, "aw_dialog_network_hint", className).widthDp(320).build();
    }

    @Test
    public void dialogRegistryReplacesHidesAndShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog a1 = dialog(activity, "A"), a2 = dialog(activity, "A"), b = dialog(activity, "B");
        a1.show();
        a2.show();
        b.show();
        // The main looper is idled after each step, so queued UI work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A second dialog of a class replaces the first one.
        assertEquals(List.of(a2, b), DialogManage.getAllDialog());
        assertFalse(a1.isShowing());
        // Without a focus change nothing is hidden.
        DialogManage.hintAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isShowing());
        // hintAllDialog only hides once IS_WINDOW_FOCUS_CHANGED is true.
        Constants.IS_WINDOW_FOCUS_CHANGED = true;
        DialogManage.hintAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.isShowing());
        DialogManage.showAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isShowing());
        // After showAllDialog the dialog shows again, its isHint flag is cleared, and both
        // registered dialogs stay registered.
        assertFalse(b.isHint);
        assertEquals(2, DialogManage.getAllDialog().size());
        // Dismissing a dialog removes it from the registry. dismissAllDialog empties the registry
        // and closes whatever is left.
        a2.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(b), DialogManage.getAllDialog());
        DialogManage.dismissAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DialogManage.getAllDialog().isEmpty());
        assertFalse(b.isShowing());
    }

    /**
     * Builds an entry for uid holding events e0 to e(n-1), each timestamped with its index.
     */
    private static EventData entry(String uid, int events) {
        EventData d = new EventData();
        d.unique_id = uid;
        d.events = new ArrayList<>();
        for (int i = 0; i < events; i++) {
            EventData.EventsBean e = new EventData.EventsBean();
            e.event = "e" + i;
            e.timestamp = i;
            d.events.add(e);
        }
        return d;
    }

    @Test
    public void eventQueueTrimsPerAccountAndAccounts() {
        LoginResultBean.DataBean user = new LoginResultBean.DataBean();
        user.account = "u1";
        user.token = "t";
        MMKVUtils.saveUserInfo(user, Constants.NotifyUserInfoType.NO_NOTIFY);
        // Trace: 101 stored events plus the new one make 102. Only the last 97 are kept, so e0 to
        // e4 go, e5 comes first, and "new" sits at index 96.
        EventDataV2Present.refreshLocalEvent(new ArrayList<>(List.of(entry("u1", 101))));
        EventDataV2Present.saveEventData("new");
        List<EventData> list = EventDataV2Present.getLocalEventList();
        assertEquals(97, list.get(0).events.size());
        assertEquals("e5", list.get(0).events.get(0).event);
        assertEquals("new", list.get(0).events.get(96).event);

        List<EventData> many = new ArrayList<>();
        for (int i = 0; i < 51; i++) many.add(entry("x" + i, 1));
        EventDataV2Present.refreshLocalEvent(many);
        // Trace: 51 accounts plus u1, which owns the new event through the saved user, make 52.
        // Only 47 are kept, so x0 to x4 go, x5 comes first, and u1 is last at index 46.
        EventDataV2Present.saveEventData("new");
        list = EventDataV2Present.getLocalEventList();
        assertEquals(47, list.size());
        assertEquals("x5", list.get(0).unique_id);
        assertEquals("u1", list.get(46).unique_id);
    }

    @Test
    public void clearingRemovesReportedEventsAndEntriesWithoutAccount() {
        EventDataV2Present.refreshLocalEvent(new ArrayList<>(List.of(entry("u1", 3), entry("", 2), entry("u2", 1))));
        EventData reported = entry("u1", 2);
        reported.events.get(1).timestamp = 99;
        // Events are matched by name and timestamp. For u1, e0 at 0 matches and is removed, while
        // e1, changed to 99, does not match, so e1 and e2 stay. The entry with an empty unique_id
        // is dropped, and u2 is kept.
        EventDataV2Present.clearEventData(List.of(reported));
        List<EventData> list = EventDataV2Present.getLocalEventList();
        assertEquals(2, list.size());
        assertEquals(List.of("e1", "e2"), names(list.get(0)));
        assertEquals("u2", list.get(1).unique_id);
    }

    private static List<String> names(EventData d) {
        List<String> names = new ArrayList<>();
        for (EventData.EventsBean e : d.events) names.add(e.event);
        return names;
    }

    @Test
    public void v3SysEventsAreFilteredAndRenamed() {
        EventV3Data d = new EventV3Data();
        d.user_id = "u1";
        d.events = new ArrayList<>();
        for (String id : new String[]{"sys.idcard", "game.open", "sys.startup"}) {
            EventV3Data.EventsBean e = new EventV3Data.EventsBean();
            e.event_id = id;
            d.events.add(e);
        }
        EventDataV3Present.refreshLocalEvent(new ArrayList<>(List.of(d)));
        // The sys list keeps only sys. events. It drops game.open and renames sys.idcard to
        // sys.idcert.
        List<EventV3Data> sys = EventDataV3Present.getLocalSysEventList();
        List<String> ids = new ArrayList<>();
        for (EventV3Data.EventsBean e : sys.get(0).events) ids.add(e.event_id);
        assertEquals(List.of("sys.idcert", "sys.startup"), ids);
    }
}
