/*
 * Shows one blocking "network unavailable" dialog through the static show and close calls, both of
 * which go to a single shared instance. The dialog reference is static, so calling show while it
 * is visible returns without building a second one. The retry button closes the dialog only when
 * Kits reports a connection; otherwise it shows a toast and stays open.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.util.ClickUtils;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;

public class NetworkHintDialog {
    private Activity activity;
    /**
     * Shared by every call: checkShow reads it to avoid stacking dialogs, and dismiss closes
     * whichever dialog was built last.
     */
    private   static volatile BaseDialog dialog;
    private static final NetworkHintDialog networkHintDialog = new NetworkHintDialog();

    public NetworkHintDialog() {
        // This runs once, when the static instance is created at class initialisation; checkShow
        // takes the current activity again.
        this.activity = AwSDK.mActivity;
    }

    public static void show() {
        networkHintDialog.checkShow();
    }

    public static void close() {
        networkHintDialog.dismiss();
    }
    private void checkShow() {
        // The game activity may have been replaced since this instance was made.
        activity = AwSDK.mActivity;
        if (dialog != null&& dialog.isShowing()) {
            return;
        }
        dialog = new BaseDialog.Builder(activity, "aw_dialog_network_hint", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_regain"), v -> {
                    // Taps that ClickUtils reports as too fast are dropped, so a burst of taps
                    // does not repeat the connectivity check and toast.
                    if (ClickUtils.isFastClick()) return;
                    if (!Kits.isNetConnected(activity)) {
                        ToastUtil.toast("网络异常，请切换网络重试");
                        return;
                    }
                    dismiss();
                })
                .build();

        dialog.show();
        // Returning true for the back key consumes it, so only the retry button or close() can
        // close this dialog.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
