/*
 * Exposes two public static strings, the channel id and channel type, which other code such as
 * ActiveReportData reads directly; both are looked up through Kits.Package.getAppMetaData.
 */
package com.beldano.sdk;

import com.beldano.sdk.util.Kits;

/**
 * Channel id and type from the manifest meta-data, read once when the class is first used
 * (AwSDK.mApplication is set by then).
 */
public class ChannelManage {
    public static String channelId = Kits.Package.getAppMetaData(Constants.AppMetaDataType.AW_CHANNEL_ID);
    public static String channelType = Kits.Package.getAppMetaData(Constants.AppMetaDataType.AW_CHANNEL_TYPE);
}
