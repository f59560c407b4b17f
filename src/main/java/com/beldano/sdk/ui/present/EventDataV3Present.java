/*
 * Same per-user event queue as the V2 presenter, stored under its own MMKV key as EventV3Data
 * records keyed by user_id, with events matched by event_id and event_time. Reads rename the old
 * "sys.idcard" id to "sys.idcert", and getLocalSysEventList also filters each record down to
 * system events. saveEventData appends an event to the current user's record with the same record
 * and event caps, tagging startup and exception events with the game alias; clearEventData removes
 * events that appear in a given list and rewrites the store. Each call reloads and rewrites the
 * full JSON.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDataV3Present {

    /**
     * 获取本地上报的sys事件数据
     */
    public static List<EventV3Data> getLocalSysEventList() {
        // Returns null when nothing is stored; the filtered list is only returned, never written
        // back, so the stored events stay complete.
        String localEventListJson = MMKVUtils.kv.getString("aw_sdk_sp_user_event_v3", "");
        if (Kits.Empty.check(localEventListJson)) {
            return null;
        } else {
            List<EventV3Data> list = FastJsonUtils.toList(localEventListJson, EventV3Data.class);
            for (EventV3Data eventV3Data : list) {
                // Records with no events are left as they are rather than given an empty list.
                if (Kits.Empty.check(eventV3Data.events)) continue;

                List<EventV3Data.EventsBean> sysEvents = new ArrayList<>();
                for (EventV3Data.EventsBean bean : eventV3Data.events) {
                    // Keeps any event_id containing "sys" anywhere, not only as a prefix.
                    if (bean.event_id.contains("sys")) {
                        if (bean.event_id.equals("sys.idcard")) {
                            bean.event_id = "sys.idcert";
                        }
                        sysEvents.add(bean);
                    }
                }
                eventV3Data.events = sysEvents;
            }
            return list;
        }
    }


    /**
     * 获取本地上报数据
     */
    public static List<EventV3Data> getLocalEventList() {
        String localEventListJson = MMKVUtils.kv.getString("aw_sdk_sp_user_event_v3", "");
        if (Kits.Empty.check(localEventListJson)) {
            return null;
        }

        List<EventV3Data> list = FastJsonUtils.toList(localEventListJson, EventV3Data.class);

        // A null or empty parse result is returned as it is, so callers may get null or an empty
        // list.
        if (list == null || list.size() <= 0) {
            return list;
        }

        // The rename is done on each read and reaches storage only when a caller saves this list
        // back, as saveEventData and clearEventData do.
        for (EventV3Data eventV3Data : list) {
            for (EventV3Data.EventsBean bean : eventV3Data.events) {
                if (bean.event_id.equals("sys.idcard")) {
                    bean.event_id = "sys.idcert";
                }
            }
        }
        return list;
    }


    /**
     * 保存需要上报的EventKEY
     */
    public static void saveEventData(String eventKey) {
        // A null or empty key is logged and dropped without touching storage.
        if (Kits.Empty.check(eventKey)) {
            LogTool.e("保存要上报的数据Key为空");
            return;
        }
        EventV3Data.EventsBean eventsBean = new EventV3Data.EventsBean();
        eventsBean.event_id = eventKey;
        saveEventData(eventsBean);
    }


    /**
     * 保存要上报的数据体
     */
    public static void saveEventData(EventV3Data.EventsBean eventsBean) {
        //在exception/startup事件加入游戏的alias
        if (eventsBean.event_id.equals("sys.exception") || eventsBean.event_id.equals("sys.startup")) {
            // Only these two event ids get the alias; properties must already exist on the bean
            // for this put to work.
            eventsBean.properties.put("project_alias", Constants.GAME_ALIAS);
        }


        LoginResultBean.DataBean dataBean = MMKVUtils.getUserInfo();
        List<EventV3Data> localDataList = getLocalEventList();


        // Same three cases as V2: stored records with a user, an empty store, and stored records
        // without a user.
        if (!Kits.Empty.check(localDataList) && dataBean != null) {
            //列表不为null，且有用户信息
            boolean flag = false;
            // Above 50 records the five oldest go and a new record is appended without searching
            // for an existing one, so 51 becomes 47.
            if (localDataList.size() > 50) {
                localDataList.subList(0, 5).clear();
                addNewUserEvent(dataBean, localDataList, eventsBean);
                refreshLocalEvent(localDataList);
                return;
            }

            for (int i = 0; i < localDataList.size(); i++) {
                EventV3Data appEvent = localDataList.get(i);
                // The first record whose user_id equals the account takes the event and has its
                // channel, device and version fields refreshed.
                if (!Kits.Empty.check(appEvent.user_id) && appEvent.user_id.equals(dataBean.account)) {
                    flag = true;
                    List<EventV3Data.EventsBean> events = appEvent.events;
                    appEvent.channel_id = Kits.Empty.check(ChannelManage.channelId) ? "0" : ChannelManage.channelId;

                    appEvent.device_id = Kits.Empty.check(Constants.IMEI) ? Constants.OAID : Constants.IMEI;
                    // Unlike V2, only the app version name is stored, with no SDK version
                    // appended.
                    appEvent.app_ver = Kits.Package.getVersionName();


                    if (Kits.Empty.check(events)) {
                        events = new ArrayList<>();
                    } else {
                        // Above 100 events the five oldest are dropped before appending, so 101
                        // becomes 97.
                        if (events.size() > 100) {
                            events.subList(0, 5).clear();
                        }
                    }
                    events.add(eventsBean);
                    appEvent.events = events;
                    break;
                }
            }

            if (!flag) {
                addNewUserEvent(dataBean, localDataList, eventsBean);
            }
        } else if (Kits.Empty.check(localDataList) || dataBean != null) {
            //列表为空
            localDataList = new ArrayList<>();
            addNewUserEvent(dataBean, localDataList, eventsBean);
        } else {
            //列表不为null，但是没有用户信息
            for (EventV3Data appEvent : localDataList) {
                // Without a user the event goes to the first record with no user_id; only if none
                // exists is a new one appended.
                if (Kits.Empty.check(appEvent.user_id)) {
                    if (appEvent.events == null) {
                        appEvent.events = new ArrayList<>();
                    }
                    appEvent.events.add(eventsBean);
                    // Saves and returns directly so the final refresh is skipped.
                    refreshLocalEvent(localDataList);
                    return;
                }
            }
            addNewUserEvent(dataBean, localDataList, eventsBean);

        }
        refreshLocalEvent(localDataList);
    }


    public static void refreshLocalEvent(List<EventV3Data> data){
        String json = FastJsonUtils.toJson(data);
        // Overwrites the whole V3 JSON; the V2 key is left untouched.
        MMKVUtils.kv.putString("aw_sdk_sp_user_event_v3", json);
        LogTool.v("aw_event", "保存要上报的数据：" + json);
    }


    /**
     * 新增新账号用户的打点信息
     */
    private static void addNewUserEvent(LoginResultBean.DataBean dataBean, List<EventV3Data> localDataList, EventV3Data.EventsBean eventsBean) {
        // device_id and app_ver are left unset here and filled by a later save that matches this
        // record's user_id.
        EventV3Data appEvent = new EventV3Data();
        //----------这里强改游戏
        if (Constants.APP_ID.equals("3116r9h6qkzxxxkh")) {
            appEvent.user_id = Constants.REPORT_GAME_ID;
        } else if (dataBean != null && !Kits.Empty.check(dataBean.account)) {
            appEvent.user_id = dataBean.account;
        }

        appEvent.channel_id = Kits.Empty.check(ChannelManage.channelId) ? "0" : ChannelManage.channelId;
        appEvent.events = new ArrayList<>();
        appEvent.events.add(eventsBean);
        localDataList.add(appEvent);
    }


    /**
     * 清理事件
     */
    public static void clearEventData(List<EventV3Data> eventList) {
        if (Kits.Empty.check(eventList)) return;

        // The reread list has "sys.idcard" already renamed, so an input event still carrying the
        // old id will not match it.
        List<EventV3Data> localEvent = getLocalEventList();
        if (Kits.Empty.check(localEvent)) return;

        Iterator<EventV3Data> entryIterator = localEvent.iterator();
        while (entryIterator.hasNext()) {
            EventV3Data localEventData = entryIterator.next();

            if (null == localEventData) continue;

            String localUid = localEventData.user_id;
            // Records without a user_id or without events are removed whole.
            if (Kits.Empty.check(localUid)) {
                entryIterator.remove();
                continue;
            }

            List<EventV3Data.EventsBean> localEvents = localEventData.events;
            if (Kits.Empty.check(localEvents)) {
                entryIterator.remove();
                continue;
            }

            // Every input record with the same user_id is checked, so duplicate records for one
            // user are all applied.
            for (int i = 0; i < eventList.size(); i++) {
                EventV3Data remoteEvent = eventList.get(i);

                //从远程数据对比中，找uid出来
                String remoteUid = remoteEvent.user_id;
                if (null == remoteUid) continue;

                //找到了uid
                if (!localUid.equals(remoteUid)) continue;

                List<EventV3Data.EventsBean> remoteEvents = remoteEvent.events;
                if (Kits.Empty.check(remoteEvents)) continue;

                Iterator<EventV3Data.EventsBean> iterator = localEvents.iterator();
                while (iterator.hasNext()) {
                    EventV3Data.EventsBean localItem = iterator.next();
                    boolean flag = false;
                    for (EventV3Data.EventsBean remote : remoteEvents) {
                        // Both event_time and event_id must match; an event matching only one of
                        // them is kept.
                        if (remote.event_time == localItem.event_time && remote.event_id.equals(localItem.event_id)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        //remove
                        iterator.remove();
                    }
                }
            }
        }
        // Stored even if nothing changed, which also persists the id rename done on read.
        MMKVUtils.kv.putString("aw_sdk_sp_user_event_v3", FastJsonUtils.toJson(localEvent));
    }



}
