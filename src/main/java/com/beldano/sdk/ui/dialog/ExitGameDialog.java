/*
 * Shows an exit confirmation and reports the choice to an ExitListener: cancel closes the dialog
 * and calls onCancel, while confirm closes it, calls onSuccess and then ends the process and task.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.callback.ExitListener;
import com.beldano.sdk.util.ClickUtils;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.ResourceUtil;

public class ExitGameDialog {
    private BaseDialog exitGameDialog;

    public void show(@NonNull Activity activity, @NonNull ExitListener exitListener) {
        // A call that ClickUtils.isFastClick() flags is dropped entirely, so the dialog is neither
        // rebuilt nor shown.
        if (ClickUtils.isFastClick()) return;
        // Closes any dialog this instance showed before, so repeated show calls on one instance
        // leave a single dialog.
        dismiss();

        exitGameDialog = new BaseDialog.Builder(activity, "aw_dialog_exit_game", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_cancel"),
                                v -> {
                                    dismiss();
                                    exitListener.onCancel();
                                })
                .addViewOnclick(ResourceUtil.getId(activity, "tv_confirm"),
                                v -> {
                                    // Dismiss first, tell the listener, then end the process and
                                    // task.
                                    dismiss();
                                    exitListener.onSuccess();
                                    Kits.killProcessAndTask();
                                })
                .build();
        exitGameDialog.show();
        // Back is consumed, so the player must pick one of the two buttons.
        exitGameDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void dismiss() {
        if (exitGameDialog != null) {
            exitGameDialog.dismiss();
        }
    }
}
