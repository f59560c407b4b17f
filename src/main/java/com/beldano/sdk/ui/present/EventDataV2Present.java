/*
 * Keeps a queue of analytics events in MMKV under one key as a JSON list of EventData records,
 * each tied to a user through unique_id and holding an events list. saveEventData reloads the
 * whole list, appends the event to the logged-in account's record (or to an anonymous record when
 * nobody is logged in), trims old entries, and writes the list back through refreshLocalEvent.
 * clearEventData takes a list of records and deletes local events that match them by uid,
 * timestamp and event name, then rewrites the store. Every call reads and rewrites the full JSON,
 * so nothing is cached between calls.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDataV2Present {

    /**
     * 获取本地上报数据
     */
    public static List<EventData> getLocalEventList() {
        // A missing or empty value yields null rather than an empty list, so callers check both.
        String localEventListJson = MMKVUtils.kv.getString("aw_sdk_sp_user_event", "");
        if (Kits.Empty.check(localEventListJson)) {
            return null;
        } else {
            return FastJsonUtils.toList(localEventListJson, EventData.class);
        }
    }


    /**
     * 保存需要上报的EventKEY
     */
    public static void saveEventData(String eventKey) {
        if (Kits.Empty.check(eventKey)) {
            LogTool.e("保存要上报的数据Key为空");
            return;
        }
        EventData.EventsBean eventsBean = new EventData.EventsBean();
        eventsBean.event = eventKey;
        saveEventData(eventsBean);
    }


    /**
     * 保存要上报的数据体
     */
    public static void saveEventData(EventData.EventsBean eventsBean) {

        LoginResultBean.DataBean dataBean = MMKVUtils.getUserInfo();
        List<EventData> localDataList = getLocalEventList();


        // Three cases follow: stored records with a logged-in user, an empty store, and stored
        // records with no user.
        if (!Kits.Empty.check(localDataList) && dataBean != null) {
            //列表不为null，且有用户信息
            boolean flag = false;
            // Record cap: above 50 records the five oldest at the front are dropped and a new
            // record is appended for this user without looking for an existing one, so 51 records
            // become 46 and then 47.
            if (localDataList.size() > 50) {
                localDataList.subList(0, 5).clear();
                addNewUserEvent(dataBean, localDataList, eventsBean);
                refreshLocalEvent(localDataList);
                return;
            }

            for (int i = 0; i < localDataList.size(); i++) {
                EventData appEvent = localDataList.get(i);
                // The first record whose unique_id equals the account gets the event; its channel,
                // device and version fields are refreshed on every save.
                if (!Kits.Empty.check(appEvent.unique_id) && appEvent.unique_id.equals(dataBean.account)) {
                    flag = true;
                    List<EventData.EventsBean> events = appEvent.events;
                    appEvent.channel_id = Kits.Empty.check(ChannelManage.channelId) ? "0" : ChannelManage.channelId;


                    // IMEI is preferred; the OAID is used only while IMEI is empty.
                    appEvent.device_id = Kits.Empty.check(Constants.IMEI) ? Constants.OAID : Constants.IMEI;
                    // Joins the app version name and the SDK version with "&", e.g. "1.2.0" and
                    // "3.4" give "1.2.0&3.4".
                    appEvent.app_ver = Kits.Package.getVersionName() + "&" + Constants.SDKVersionName.VERSION_NAME;


                    if (Kits.Empty.check(events)) {
                        events = new ArrayList<>();
                    } else {
                        // Per-record cap: above 100 events the five oldest are dropped before
                        // appending, so 101 events become 96 and then 97.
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
            for (EventData appEvent : localDataList) {
                if (Kits.Empty.check(appEvent.unique_id)) {
                    if (appEvent.events == null) {
                        appEvent.events = new ArrayList<>();
                    }
                    appEvent.events.add(eventsBean);
                    // Saves and returns here so the shared refresh at the end does not run twice.
                    refreshLocalEvent(localDataList);
                    return;
                }
            }
            addNewUserEvent(dataBean, localDataList, eventsBean);
        }
        refreshLocalEvent(localDataList);
    }


    /**
     * 刷新本地数据
     */
    public static void refreshLocalEvent(List<EventData> data) {
        // Serializes the whole list and replaces the previous JSON under the same key.
        String json = FastJsonUtils.toJson(data);
        MMKVUtils.kv.putString("aw_sdk_sp_user_event", json);
        LogTool.v("aw_event", "保存要上报的数据：" + json);
    }


    /**
     * 新增新账号用户的打点信息
     */
    private static void addNewUserEvent(LoginResultBean.DataBean dataBean, List<EventData> localDataList, EventData.EventsBean eventsBean) {
        // device_id and app_ver stay unset on a new record; they are filled on the next save that
        // finds this record by account.
        EventData appEvent = new EventData();
        //----------这里强改游戏
        if (Constants.APP_ID.equals("3116r9h6qkzxxxkh")) {
            appEvent.unique_id = Constants.REPORT_GAME_ID;
        } else if (dataBean != null && !Kits.Empty.check(dataBean.account)) {
            appEvent.unique_id = dataBean.account;
        }

        appEvent.channel_id = Kits.Empty.check(ChannelManage.channelId) ? "0" : ChannelManage.channelId;
        appEvent.events = new ArrayList<>();
        appEvent.events.add(eventsBean);
        localDataList.add(appEvent);
    }


    /**
     * 清理事件
     */
    public static void clearEventData(List<EventData> eventList) {
        if (Kits.Empty.check(eventList)) return;

        List<EventData> localEvent = getLocalEventList();
        if (Kits.Empty.check(localEvent)) return;

        Iterator<EventData> entryIterator = localEvent.iterator();
        while (entryIterator.hasNext()) {
            EventData localEventData = entryIterator.next();

            if (null == localEventData) continue;

            String localUid = localEventData.unique_id;
            // Records without a unique_id, including anonymous ones saved while logged out, are
            // dropped whole, as are records with no events.
            if (Kits.Empty.check(localUid)) {
                entryIterator.remove();
                continue;
            }

            List<EventData.EventsBean> localEvents = localEventData.events;
            if (Kits.Empty.check(localEvents)) {
                entryIterator.remove();
                continue;
            }

            // Each input record with the same uid is checked; a local event is removed only when
            // both timestamp and event name equal those of some input event, and a record left
            // empty stays until a later call drops it.
            for (int i = 0; i < eventList.size(); i++) {
                EventData remoteEvent = eventList.get(i);

                //从远程数据对比中，找uid出来
                String remoteUid = remoteEvent.unique_id;
                if (null == remoteUid) continue;

                //找到了uid
                if (!localUid.equals(remoteUid)) continue;

                List<EventData.EventsBean> remoteEvents = remoteEvent.events;
                if (Kits.Empty.check(remoteEvents)) continue;

                Iterator<EventData.EventsBean> iterator = localEvents.iterator();
                while (iterator.hasNext()) {
                    EventData.EventsBean localItem = iterator.next();
                    boolean flag = false;
                    for (EventData.EventsBean remote : remoteEvents) {
                        if (remote.timestamp == localItem.timestamp && remote.event.equals(localItem.event)) {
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
        // Written back even when nothing was removed.
        MMKVUtils.kv.putString("aw_sdk_sp_user_event", FastJsonUtils.toJson(localEvent));
    }





}
