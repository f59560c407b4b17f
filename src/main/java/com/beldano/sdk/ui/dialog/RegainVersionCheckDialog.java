/*
 * Shows a blocking dialog after the version check failed. Retry closes it, shows a progress dialog
 * and runs HttpClient.checkVersion again. Cancel closes it and continues startup through
 * NoticeDialog.sdkStartNotice.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ResourceUtil;

public class RegainVersionCheckDialog {
    private final Activity activity;
    private BaseDialog regainVersionCheckDialog;

    public RegainVersionCheckDialog() {
        this.activity = AwSDK.mActivity;
    }

    public void show() {
        dismiss();
        regainVersionCheckDialog = new BaseDialog.Builder(activity, "aw_dialog_regain_version_check", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_regain"), v -> {
                    dismiss();
                    // The progress dialog uses the current AwSDK.mActivity rather than the
                    // activity captured when this instance was created.
                    ProgressDialogUtil.getInstance().show(AwSDK.mActivity);
                    HttpClient.checkVersion();
                })
                .addViewOnclick(ResourceUtil.getId(activity, "tv_cancel"), v -> {
                    dismiss();
                    // Skipping the version check still marks the SDK as ready, so notices can load
                    // once the game has also entered its main screen.
                    NoticeDialog.sdkStartNotice();
                })
                .build();
        regainVersionCheckDialog.show();
        regainVersionCheckDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void dismiss() {
        if (regainVersionCheckDialog != null) {
            regainVersionCheckDialog.dismiss();
        }
    }
}
