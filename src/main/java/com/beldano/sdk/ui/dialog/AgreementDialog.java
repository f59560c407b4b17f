/*
 * Shows a web page for a given URL in a dialog sized to the screen, with the work posted to the
 * main looper. exeShow returns early if the activity or application is destroyed or the URL check
 * fails, in which case a toast is shown; otherwise it builds and shows the dialog and loads the
 * URL into its WebView.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.webkit.WebView;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.DensityUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.WebViewConfigUtil;

public class AgreementDialog {
    private BaseDialog agreementDialog;

    public static void show(@NonNull Activity activity, String url) {
        MainLooper.getInstance().post(() -> {
            new AgreementDialog().exeShow(activity, url);
        });

    }

    private void exeShow(@NonNull Activity activity, String url) {
        dismiss();
        if (ContextUtil.isDestroy(activity)) return;
        final Application application = AwSDK.mApplication;
        if (ContextUtil.isDestroy(application)) return;

        if (Kits.Empty.check(url)) {
            ToastUtil.toast(ResourceUtil.getString("aw_url_empty"));
            return;
        }

        final WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        final int width, height;

        // Landscape width is two thirds of the screen width, portrait width a fixed 320 dp;
        // multiplying before dividing keeps integer precision, e.g. 1920 px gives 1920*2/3 = 1280.
        if (Constants.IS_LANDSCAPE) {
            width = point.x * 2 / 3;
        } else {
            width = DensityUtil.dp2px(320.f);
        }

        // Landscape height is the screen height less 40 dp; portrait height is two thirds of the
        // screen height, e.g. 2340 px gives 1560.
        if (Constants.IS_LANDSCAPE) {
            height = point.y - DensityUtil.dp2px(40);
        } else {
            height = point.y * 2 / 3;
        }

        // The agree button only closes the dialog; no result is reported back to the caller.
        agreementDialog = new BaseDialog.Builder(activity, "aw_dialog_agreement", getClass().getName())
                .width(width)
                .height(height)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_agree"), v -> dismiss())
                .build();

        agreementDialog.show();

        final WebView webView = agreementDialog.findViewById(ResourceUtil.getId(activity, "webView"));
        // The WebView is configured before loadUrl so its settings apply to this load.
        WebViewConfigUtil.setWebViewConfig(webView);
        webView.loadUrl(url);
        LogTool.e("url:" + url);
    }

    private void dismiss() {
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }
}
