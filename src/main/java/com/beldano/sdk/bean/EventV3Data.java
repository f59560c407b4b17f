/*
 * Builds the body of a v3 event report. Each new instance fills its device and app fields from the
 * running device: version, network, time zone, package, emulator check, carrier, OS and screen.
 * The events list carries one or more entries, each with an id, a time in seconds and a property
 * map.
 */
package com.beldano.sdk.bean;

import android.os.Build;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class EventV3Data {
    public String user_id = "";
    public String device_id = "";
    public String channel_id = "0";
    /**
     * Field initializers run for every new instance, so network type, time zone and the emulator
     * check reflect the moment of construction.
     */
    public String app_ver = Kits.Package.getVersionName();
    public String sdk_ver = Constants.SDKVersionName.VERSION_NAME;
    public String network_type = DeviceUtil.GetNetworkType();
    public String timezone = TimeZone.getDefault().getID();
    public String package_name = DeviceUtil.getPackageName();
    /**
     * Needs AwSDK.mApplication to be set before any instance is created; the emulator result is
     * stored as 1 (detected) or 0.
     */
    public int simulator = EmulatorDetectUtil.isEmulator(AwSDK.mApplication) ? 1 : 0;
    public String os = "android";
    public String carrier = DeviceUtil.getProvidersName(); // 手机运营商
    public String os_ver = Build.VERSION.RELEASE;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String screen = DeviceUtil.getScreen();
    public String data_source = "client";

    /**
     * Stays null until the caller assigns a list.
     */
    public List<EventsBean> events;

    public static class EventsBean implements Serializable {
        public String event_id = "";
        /**
         * Integer division drops the milliseconds, so 12345 ms becomes 12 seconds.
         */
        public long event_time = System.currentTimeMillis() / 1000;
        public Map<String, Object> properties = new HashMap<>();
    }
}
