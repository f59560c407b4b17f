/*
 * Shows a blocking dialog after the SDK configuration failed to load, with one button that
 * requests the configuration again. The dialog closes only when that request reaches onNext. A
 * failed request leaves it open so the player can tap again.
 */
package com.beldano.sdk.ui.dialog;

import android.view.KeyEvent;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ResourceUtil;

public class RegainSdkConfigDialog {
    private BaseDialog regainSdkConfigDialog;

    public static void show() {
        // Each call posts a task through MainLooper. The task creates a fresh instance and reads
        // AwSDK.mActivity when it runs, not when show is called.
        MainLooper.getInstance().post(() -> new RegainSdkConfigDialog().exeShow());
    }

    public RegainSdkConfigDialog() {
    }

    private void exeShow() {
        dismiss();
        regainSdkConfigDialog = new BaseDialog.Builder(AwSDK.mActivity, "aw_dialog_regain_sdk_config", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(AwSDK.mActivity, "tv_regain"), v -> regainRequest())
                .build();
        regainSdkConfigDialog.show();
        regainSdkConfigDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void regainRequest() {
        SDKConfigPresent.getSdkConfig(true, new BaseHttpListener<SdkConfigBean>() {
            // Only onNext is overridden, so after a failure the dialog stays visible and the
            // button can send another request.
            @Override
            public void onNext(SdkConfigBean sdkConfigBean) {
                RegainSdkConfigDialog.this.dismiss();
            }
        });
    }

    private void dismiss() {
        if (regainSdkConfigDialog != null) {
            regainSdkConfigDialog.dismiss();
        }
    }
}
