/*
 * Shows the first account-deletion notice on AwSDK.mActivity; the close button dismisses it, and
 * the next button opens a DeleteAccountConfirmDialog on top while this notice stays open.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.util.ResourceUtil;

public class DeleteAccountTipDialog {
    private BaseDialog deleteAccountTipDialog;

    public void show() {
        final Activity activity = AwSDK.mActivity;
        dismiss();

        int width = 320;
        if (Constants.IS_LANDSCAPE) {
            width = 340;
        }

        deleteAccountTipDialog = new BaseDialog.Builder(activity, "aw_delete_account_tip_dialog", getClass().getName())
                .widthDp(width)
                .addViewOnclick(ResourceUtil.getId(activity, "iv_close"), v -> dismiss())
                .addViewOnclick(ResourceUtil.getId(activity, "tv_next"), v -> {
                    new DeleteAccountConfirmDialog().show();
                })
                .build();
        deleteAccountTipDialog.show();
        // Back is consumed here too, so only the close button dismisses this notice.
        deleteAccountTipDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        final TextView tvBlack = deleteAccountTipDialog.findViewById(ResourceUtil.getId(activity, "need_black"));

        // Html.fromHtml turns the fixed text into styled text, rendering the part inside the bold
        // tag in bold.
        tvBlack.setText(Html.fromHtml("如您注销本账号，则您在当前APP中留存的如下信息将被<b>清空且无法找回</b>，包括但不限于："));
    }

    private void dismiss() {
        if (deleteAccountTipDialog != null) {
            deleteAccountTipDialog.dismiss();
        }
    }
}
