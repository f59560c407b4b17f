/*
 * Batch of tracked events, sent together with the channel, device and app version that identify
 * the sender.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * V2 event batch, matched by unique_id.
 */
public class EventData implements Serializable {
    public String unique_id;
    public String channel_id;
    public String device_id;
    public String app_ver;
    public List<EventsBean> events;

    public static class EventsBean implements Serializable {
        public String event;
        /**
         * Unix time in seconds at construction.
         */
        public long timestamp = System.currentTimeMillis() / 1000;
        /**
         * Starts empty, so callers can add properties without creating the map first.
         */
        public Map<String, Object> properties = new HashMap<>();
    }
}
