/*
 * Shows the switch-account confirmation on the current activity: cancel only closes it, while
 * confirm closes it and then calls HttpClient.logout.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ResourceUtil;

/**
 * 切换账号确认弹窗：确认后登出（登出类型 1），渠道随后重新登录
 */
public class SwitchAccountDialog {
    private BaseDialog switchAccountDialog;

    public static void show() {
        // Posted to the main looper so show() can be called from any thread; each call builds a
        // new instance and a new dialog.
        MainLooper.getInstance().post(() -> new SwitchAccountDialog().exeShow());
    }

    private void exeShow() {
        final Activity activity = AwSDK.mActivity;
        // The registry key is this class's name, so DialogManage tracks this dialog like the other
        // SDK dialogs.
        switchAccountDialog = new BaseDialog.Builder(activity, "aw_dialog_switch_account", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_cancel"), v -> dismiss())
                .addViewOnclick(ResourceUtil.getId(activity, "tv_confirm"), v -> {
                    dismiss();
                    HttpClient.logout();
                })
                .build();
        switchAccountDialog.show();
    }

    private void dismiss() {
        if (switchAccountDialog != null) {
            switchAccountDialog.dismiss();
        }
    }
}
