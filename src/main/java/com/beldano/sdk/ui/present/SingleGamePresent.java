/*
 * Reads the cached SDK config and shows the network hint when the config enables it (is_no_network
 * 1) and there is no active connection; with no cached config, it does nothing.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.ui.dialog.NetworkHintDialog;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;

public class SingleGamePresent {

    /**
     * 配置开启了未联网提示（is_no_network == 1）且当前没有网络时，弹出网络提示
     */
    public static void handleNoNetwork() {
        SdkConfigBean.DataBean sdkConfig = MMKVUtils.getSdkConfig();
        if (sdkConfig != null && sdkConfig.is_no_network == 1 && !Kits.isNetConnected(AwSDK.mActivity)) {
            NetworkHintDialog.show();
        }
    }
}
