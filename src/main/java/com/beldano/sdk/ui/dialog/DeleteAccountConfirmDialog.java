/*
 * Shows the final account-deletion prompt on AwSDK.mActivity; the back button closes it, and the
 * delete button calls HttpClient.accountDelete() without closing it.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.util.ResourceUtil;

public class DeleteAccountConfirmDialog {
    private BaseDialog deleteAccountConfirmDialog;


    public void show() {
        final Activity activity = AwSDK.mActivity;
        dismiss();

        // Width is in dp: 320 in portrait, 340 in landscape.
        int width = 320;
        if (Constants.IS_LANDSCAPE) {
            width = 340;
        }

        deleteAccountConfirmDialog = new BaseDialog.Builder(activity, "aw_delete_account_confirm_dialog", getClass().getName())
                .widthDp(width)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_back"), v -> dismiss())
                .addViewOnclick(ResourceUtil.getId(activity, "tv_delete"), v -> HttpClient.accountDelete())
                .build();
        deleteAccountConfirmDialog.show();
        // Returning true for the back key consumes it, so the back button cannot close this
        // dialog; other keys pass through.
        deleteAccountConfirmDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void dismiss() {
        if (deleteAccountConfirmDialog != null) {
            deleteAccountConfirmDialog.dismiss();
        }
    }
}
