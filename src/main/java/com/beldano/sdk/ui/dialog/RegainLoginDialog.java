/*
 * Shows a blocking dialog asking the player to log in again, with an optional message. Its single
 * button closes the dialog and restarts login through CoreChannelPresent. The back key is
 * consumed, so that button is the only way out.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.ui.present.channel.CoreChannelPresent;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.ResourceUtil;

public class RegainLoginDialog {
    private final Activity activity;
    private BaseDialog regainLoginDialog;

    public RegainLoginDialog() {
        this.activity = AwSDK.mActivity;
    }

    public void show(String msg) {
        // Closes any dialog this instance showed before, so repeated show calls on one instance do
        // not stack dialogs.
        dismiss();
        regainLoginDialog = new BaseDialog.Builder(activity, "aw_dialog_regain_login", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_regain"), v -> {
                    dismiss();
                    CoreChannelPresent.startLogin();
                })
                .build();
        regainLoginDialog.show();

        EditText etMsg = regainLoginDialog.findViewById(ResourceUtil.getId(activity, "et_msg"));
        // An empty or null message leaves the layout's default text in place.
        if (!Kits.Empty.check(msg)) {
            etMsg.setText(msg);
        }

        regainLoginDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void dismiss() {
        if (regainLoginDialog != null) {
            regainLoginDialog.dismiss();
        }
    }
}
