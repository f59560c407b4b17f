/*
 * Builds the common envelope for socket report bodies. The constructors read the token from
 * MMKVUtils, the app id from Constants, and the foreground flag from AWActivityLifecycleCallbacks.
 * They then combine the app and SDK versions and take openid from the stored user info. All values
 * are captured when the object is created.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.Constants;
import com.beldano.sdk.receiver.AWActivityLifecycleCallbacks;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;

import java.io.Serializable;

public class SocketReportData implements Serializable {
    public String token;
    public String openid;
    public String app_id;
    public String data;
    public String ext;
    public String app_ver;
    public String timing;

    public SocketReportData(String data) {
        this.token = MMKVUtils.getToken();
        this.app_id = Constants.APP_ID;
        this.openid = "";
        this.data = "";
        this.ext = "";
        // Sampled once: "1" if the app was in front when this object was built, otherwise "0".
        this.timing = AWActivityLifecycleCallbacks.isFront?"1":"0";
        // Joins the two versions with "&", for example app "1.0.5" gives "1.0.5&3.1.2".
        this.app_ver = Kits.Package.getVersionName() + "&" + Constants.SDKVersionName.VERSION_NAME;
        this.data = data;
        // Runs last, so openid stays "" when no user info is stored.
        initOpenId();
    }

    /**
     * Same as the other constructor, except data stays "".
     */
    public SocketReportData() {
        this.token = MMKVUtils.getToken();
        this.app_id = Constants.APP_ID;
        this.openid = "";
        this.data = "";
        this.ext = "";
        this.timing = AWActivityLifecycleCallbacks.isFront?"1":"0";
        this.app_ver = Kits.Package.getVersionName() + "&" + Constants.SDKVersionName.VERSION_NAME;
        initOpenId();
    }

    public void initOpenId() {
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo != null) {
            // Takes the account field, not the open_id field of the stored login data.
            openid = userInfo.account;
        }
    }
}
