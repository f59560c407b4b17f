/*
 * Role event reported by the game: reportType names the event, and ext carries extra data such as
 * GameReportExtData for custom reports.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * Role report sent by the game. time and regTime are Unix seconds.
 */
public class GameReportData implements Serializable {
    public String reportType;
    public long time;
    public long regTime;
    public String nickName;
    public String serverId;
    public String roleId;
    public int level;
    public String ext;
}
