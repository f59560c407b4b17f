/*
 * Shows the first-start privacy consent dialog and turns the choice into SDK start-up or process
 * exit. exeShow records that the dialog was shown, builds it with reject and agree buttons and
 * blocks the back key. It then rewrites the hint text so that three consecutive runs of it become
 * underlined, theme-coloured links, each opening AgreementDialog with a different URL. Rejecting
 * notifies the privacy listener with false and exits two seconds later; agreeing notifies true,
 * saves the agree event and runs the start-up calls.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beldano.sdk.AwSDKNotifier;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.SdkConfigBean;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.socket.SocketHelper;
import com.beldano.sdk.ui.present.DeviceCodePresent;
import com.beldano.sdk.ui.present.SDKConfigPresent;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ResourceUtil;

public class FirstStartDialog {
    private BaseDialog dialog;

    public static void show(@NonNull Activity activity) {
        // Posting puts the build on the main looper whatever thread calls show; each call uses a
        // new instance.
        MainLooper.getInstance().post(() -> {
            new FirstStartDialog().exeShow(activity);
        });
    }

    private void exeShow(@NonNull Activity activity) {
        dismiss();
        // The shown event is saved before the dialog is built, once per exeShow call.
        MMKVUtils.saveEventData("app_show_agreement_privacy");
        dialog = new BaseDialog.Builder(activity, "aw_dialog_first_start", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_reject"), v -> {
                    AwSDKNotifier.notifyAwPrivacy(false);
                    LogTool.isDebug = true;
                    MMKVUtils.saveEventData("app_agreement_privacy_click_reject");
                    // Exits 2000 ms after the tap; the dialog is not dismissed and stays up until
                    // then.
                    MainLooper.getInstance().postDelayed(() -> System.exit(0), 2000L);
                })
                .addViewOnclick(
                        ResourceUtil.getId(activity, "tv_agree"),
                        v -> {
                            // The order is: tell the privacy listener, close the dialog, record the
                            // agreement, then start socket, OAID and SDK-config setup.
                            AwSDKNotifier.notifyAwPrivacy(true);
                            dismiss();
                            saveAgreeEvent();
                            SocketHelper.init();
                            DeviceCodePresent.initOAId(activity);
                            SDKConfigPresent.getSdkConfig(false, null);
                        })
                .build();
        dialog.show();

        // Consuming the back key means the dialog can only be left through one of its two buttons.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        final TextView tvHint = dialog.findViewById(ResourceUtil.getId(activity, "tv_hint"));

        // The hint text comes from the layout, and the link offsets below are indexes into this
        // exact string.
        final String hint = tvHint.getText().toString();
        final String childPrivacyAgreement = activity.getString(ResourceUtil.getStringId(activity, "aw_child_privacy_agreement"));

        // The three links follow each other in the hint text, separated by one character
        final int childPrivacyAgreementStart = hint.indexOf(childPrivacyAgreement);
        // Each link has a fixed length of 8, 6 and 6 characters: if the first link starts at index
        // 10, the spans are [10,18), [19,25) and [26,32), with end indexes exclusive.
        final int childPrivacyAgreementEnd = childPrivacyAgreementStart + 8;

        final int agreementAgreementStart = childPrivacyAgreementEnd + 1;
        final int agreementAgreementEnd = agreementAgreementStart + 6;

        final int privacyAgreementStart = agreementAgreementEnd + 1;
        final int privacyAgreementEnd = privacyAgreementStart + 6;

        // All spans go onto one SpannableString, which replaces the TextView's text at the end.
        final SpannableString spannableString = new SpannableString(hint);

        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Each link opens a separate AgreementDialog on top of this one, and this
                        // dialog stays open.
                        AgreementDialog.show(activity, Constants.CHILDREN_URL);
                    }
                },
                childPrivacyAgreementStart, childPrivacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementDialog.show(activity, Constants.AGREEMENT_URL);
                    }
                },
                agreementAgreementStart, agreementAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementDialog.show(activity, Constants.PRIVACY_URL);
                    }
                },
                privacyAgreementStart, privacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Underline and colour are separate spans over the same three ranges as the click spans;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside each span.
        spannableString.setSpan(new UnderlineSpan(), childPrivacyAgreementStart, childPrivacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), agreementAgreementStart, agreementAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), privacyAgreementStart, privacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The theme colour is resolved once by resource name and shared by all three colour spans.
        final int awThemeColor = ContextCompat.getColor(activity, ResourceUtil.getColorId(activity, "aw_theme_color"));
        spannableString.setSpan(new ForegroundColorSpan(awThemeColor), childPrivacyAgreementStart, childPrivacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(awThemeColor), agreementAgreementStart, agreementAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(awThemeColor), privacyAgreementStart, privacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps on the TextView.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setText(spannableString);
    }

    private void reportEvent(SdkConfigBean.DataBean dataBean, String eventName) {
        final EventData.EventsBean eventsBean = new EventData.EventsBean();
        eventsBean.event = eventName;
        eventsBean.properties.put("mac", DeviceUtil.getMac());
        MMKVUtils.saveEventData(eventsBean);
        HttpClient.startReport(dataBean);
    }

    private void saveAgreeEvent() {
        // The agree event carries the device MAC in its properties, whereas the shown and reject
        // events are saved by name alone.
        final EventData.EventsBean eventsBean = new EventData.EventsBean();
        eventsBean.event = "app_agreement_privacy_click_agree";
        eventsBean.properties.put("mac", DeviceUtil.getMac());
        MMKVUtils.saveEventData(eventsBean);
    }

    /**
     * Public, unlike the other dialogs' dismiss, and a no-op when exeShow has not built a dialog
     * on this instance.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
