/*
 * Holds the fields of one ad event for the socket ad report; every field but token is public and
 * is set directly by the caller before sending.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * Body of the socket ad report. The token is filled by SocketHelper.adReport.
 */
public class AdReportData implements Serializable {
    public String ad_id;
    public String ad_type;
    public String action_type;
    public int status;
    public String ad_platform;
    public String ad_place;
    public String ad_data;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
