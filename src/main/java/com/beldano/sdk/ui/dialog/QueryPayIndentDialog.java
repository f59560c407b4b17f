/*
 * Asks the player to confirm a payment result, then polls the server for the order status. Both
 * buttons log an event and start queryPayIndent. Confirm shows a progress dialog and failure
 * toasts; cancel polls with fewer messages. A paid status reports success through AwSDKNotifier.
 * Otherwise the query is retried every 5 seconds up to three times, and then payment failure is
 * reported. Closing the dialog always fires the pay-finish callback.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.base.BaseHttpListener;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.IndentStatusBean;
import com.beldano.sdk.bean.PayData;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.net.frame.NetError;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;

import java.util.Map;

public class QueryPayIndentDialog {
    private final Activity activity;
    private BaseDialog queryPayIndentDialog;
    /**
     * Retry counter shared by the onNext and onFail paths. Example: the first query fails and the
     * counter goes 0→1, then 1→2 and 2→3 on the retries. The fourth failed answer finds 3, resets
     * the counter to 0 and reports failure, so at most four queries are sent.
     */
    private int jYQueryTimes = 0;

    public QueryPayIndentDialog() {
        activity = AwSDK.mActivity;
    }

    public void show(@NonNull PayData payData) {
        dismiss();
        // With no stored token, no dialog is shown and no query can start.
        if (Kits.Empty.check(MMKVUtils.getToken())) return;
        queryPayIndentDialog = new BaseDialog.Builder(activity, "aw_dialog_query_pay_indent", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_cancel"), v -> queryPayIndent(payData, false))
                .addViewOnclick(ResourceUtil.getId(activity, "tv_confirm"), v -> queryPayIndent(payData, true))
                .build();
        queryPayIndentDialog.show();
        queryPayIndentDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // This fires on every dismissal, including the one queryPayIndent makes first. So the
        // pay-finish callback runs before the order status is known.
        queryPayIndentDialog.setOnDismissListener(dialog -> {
            LogTool.e("AwSDK.mPayFinishListener==" + AwSDK.mPayFinishListener);
            AwSDKNotifier.payFinishListener();
        });
    }

    public void queryPayIndent(@NonNull PayData payData, boolean isShowError) {
        //事件记录
        EventData.EventsBean eventsBean = new EventData.EventsBean();
        // isShowError is true only for the confirm button, so the event name records which button
        // was pressed.
        eventsBean.event = isShowError ? "app_pay_user_ok" : "app_pay_user_cancel";
        Map<String, Object> properties = eventsBean.properties;
        properties.put("goods_name", payData.goodsName);
        properties.put("goods", payData.goodsId);
        properties.put("amount", payData.getAmountDouble());
        properties.put("pay_type", "JIUYOU");
        MMKVUtils.saveEventData(eventsBean);

        dismiss();
        if (isShowError) {
            ProgressDialogUtil.getInstance().show(activity);
        }
        HttpClient.querySdkIndent(payData.getSdkOrderNum(), new BaseHttpListener<IndentStatusBean>() {
            @Override
            public void onNext(IndentStatusBean indentStatusBean) {
                super.onNext(indentStatusBean);
                // Any non-zero status counts as paid. A missing data object or status 0 goes to
                // the retry path.
                if (indentStatusBean.data != null && indentStatusBean.data.status != 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_pay_success"));
                    AwSDKNotifier.paySuccessListener(payData.orderNum, payData.getSdkOrderNum(), "jiuyou");
                } else {
                    if (jYQueryTimes < 3) {
                        jYQueryTimes++;
                        // The retry reuses the same payData and isShowError, so every retry keeps
                        // the mode of the first tap.
                        MainLooper.getInstance().postDelayed(() -> {
                            LogTool.e("校验jiuyou订单, 重试" + jYQueryTimes + "次");
                            queryPayIndent(payData, isShowError);
                        }, 5000);
                    } else {
                        jYQueryTimes = 0;
                        AwSDKNotifier.payFailListener(payData.orderNum, payData.getSdkOrderNum(), "jiuyou", "查询订单失败");
                        if (isShowError) {
                            ToastUtil.toast(ResourceUtil.getString("aw_pay_fail"));
                        }
                    }
                }
            }

            @Override
            protected void onFail(NetError error) {
                // The base failure handling runs only on the confirm path, so the cancel path
                // handles network errors without it.
                if (isShowError) super.onFail(error);
                if (jYQueryTimes < 3) {
                    jYQueryTimes++;
                    MainLooper.getInstance().postDelayed(() -> {
                        LogTool.e("校验jiuyou订单, 重试" + jYQueryTimes + "次");
                        queryPayIndent(payData, isShowError);
                    }, 5000);
                } else {
                    // Unlike the onNext path, giving up after network errors shows no failure
                    // toast, whichever button was pressed.
                    jYQueryTimes = 0;
                    AwSDKNotifier.payFailListener(payData.orderNum, payData.getSdkOrderNum(), "jiuyou", "查询订单失败");
                }
            }
        });
    }

    private void dismiss() {
        if (queryPayIndentDialog != null) {
            queryPayIndentDialog.dismiss();
        }
    }
}
