/*
 * Carries the device fields of the active report; channel_id is copied from ChannelManage when
 * each instance is built.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.ChannelManage;

import java.io.Serializable;

/**
 * Body of the socket active report.
 */
public class ActiveReportData implements Serializable {
    public String channel_id = ChannelManage.channelId;
    public String device_id;
    public String carrier;
    public String screen;
}
