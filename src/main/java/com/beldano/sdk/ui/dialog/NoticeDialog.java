/*
 * Fetches and shows server notices one after another, but only after both the SDK-ready call and
 * the game-start call have run. startNotice requests the list through HttpClient.getNotice.
 * show(index) then takes an entry from the static noticeList and hands it to a fresh instance's
 * exeShow through the static fields mDataBean, isPic and pic. The static counter mCount holds the
 * next index. Each skipped or closed notice advances it and calls show again, so the list is
 * walked forward one dialog at a time. Daily frequency limits are kept as MMKV timestamps, one for
 * text notices and one for image notices.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.bumptech.glide.Glide;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.bean.NoticeBean;
import com.beldano.sdk.net.HttpClient;
import com.beldano.sdk.util.ContextUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.ResourceUtil;

import java.util.Date;
import java.util.List;

public class NoticeDialog {
    private final Activity activity;
    private static volatile boolean isPic;
    private static volatile boolean isCommon;
    /**
     * Set by show and read by exeShow on the new instance, so show must assign it before exeShow
     * runs.
     */
    private static NoticeBean.DataBean mDataBean;
    public static List<NoticeBean.DataBean> noticeList;
    private static String pic;
    /**
     * Index of the next notice to try. Every skip and every close increments it before or during
     * the next show call.
     */
    public static int mCount = 0;
    private BaseDialog noticeDialog;
    private ImageView ivSelect;
    private boolean isShowCheckbox;
    public static String SERVER_ID = "";
    public static String ROLE_ID = "";

    public static volatile boolean IS_EXE;
    public static volatile boolean SDK_IS_READY;

    public NoticeDialog() {
        this.activity = AwSDK.mActivity;
    }

    /**
     * The two entry points may arrive in either order. Each sets its own flag, and startNotice
     * requests notices only once both flags are true, so the request goes out from whichever call
     * comes second.
     */
    public static void sdkStartNotice() {
        SDK_IS_READY = true;
        startNotice();
    }

    public static void gameStartNotice(String serverId, String roleId) {
        SERVER_ID = serverId;
        ROLE_ID = roleId;
        Constants.IS_ENTER_GAME_MAIN = true;
        startNotice();
    }

    private static void startNotice() {
        if (!SDK_IS_READY) return;
        if (!Constants.IS_ENTER_GAME_MAIN) return;
        HttpClient.getNotice();
    }

    /**
     * A negative or out-of-range index returns without a dialog, and that ends the chain. For
     * example, with three notices, closing the third sets mCount to 3, and show(3) stops at the
     * size check.
     */
    public static void show(int index) {
        if (index < 0) {
            return;
        }
        if (Kits.Empty.check(noticeList)) return;
        if (noticeList.size() <= index) return;
        mDataBean = noticeList.get(index);

        if (mDataBean == null) {
            return;
        }

        String type = mDataBean.type;
        isPic = type.equals("IMAGE") || type.equals("ACT");

        // Only IMAGE, ACT, COMMON and CLOSESERVER go on. Any other type returns without advancing
        // mCount, so the chain stops at that entry.
        if (isPic || type.equals("COMMON") || type.equals("CLOSESERVER")) {
            //公告
        } else {
            //不在类型内
            return;
        }

        pic = mDataBean.pic;
        // An image notice with no picture URL is skipped by recursing to the next index.
        if (isPic && Kits.Empty.check(pic)) {
            show(++mCount);
            return;
        }

        mDataBean.isShow = true;
        new NoticeDialog().exeShow();
    }

    private void exeShow() {
        dismiss();
        if (ContextUtil.isDestroy(activity)) return;

        String type = mDataBean.type;
        // A non-empty jump_menu takes priority over jump_link.
        String url = !Kits.Empty.check(mDataBean.jump_menu) ? mDataBean.jump_menu : mDataBean.jump_link;
        if (!Kits.Empty.check(type)) {
            isCommon = type.equals("COMMON");
        }
        String freq = mDataBean.freq;
        if (!Kits.Empty.check(freq)) {
            // The "don't show again" checkbox appears only for COMMON notices whose frequency is
            // EVERY_TIME.
            isShowCheckbox = isCommon && freq.equals("EVERY_TIME");
        }

        //判断当天公告是否展示过
        long time = 0;
        // COMMON notices use the text timestamp and IMAGE notices use the image timestamp. ACT and
        // CLOSESERVER keep time at 0, so this check never skips them.
        if (isCommon) {
            time = MMKVUtils.getTextLastCheckedTime();
        } else if (type.equals("IMAGE")) {
            time = MMKVUtils.getImageLastCheckedTime();
        }
        // If a stored timestamp falls on today, this notice is skipped and the next index is shown
        // instead.
        if (time > 0 && Kits.isToday(new Date(time))) {
            show(++mCount);
            return;
        }
        MMKVUtils.saveEventData("app_show_banner_notice");

        if (isPic) {
            // The image dialog is 400dp wide in landscape and 280dp in portrait.
            int widthDp = Constants.IS_LANDSCAPE ? 400 : 280;
            noticeDialog = new BaseDialog.Builder(activity, "aw_dialog_rank", getClass().getName())
                    .widthDp(widthDp)
                    .addViewOnclick(ResourceUtil.getId(activity, "iv_rank"), v -> {
                        // With no jump URL, tapping the picture does nothing. With a URL, it
                        // records the click event, closes the dialog and advances mCount without
                        // calling show.
                        if (Kits.Empty.check(url)) return;
                        MMKVUtils.saveEventData("app_banner_notice");
                        dismiss();
                        mCount++;
                    })
                    .addViewOnclick(ResourceUtil.getId(activity, "iv_close"), v -> {
                        dismiss();
                        show(++mCount);
                    })
                    .build();
            // The image timestamp is written as soon as the dialog is built, so a ONCE_PER_DAY
            // image counts as seen today even before the player closes it.
            if ("ONCE_PER_DAY".equals(freq)) {
                MMKVUtils.setImageLastCheckedTime(System.currentTimeMillis());
            }
        } else {
            noticeDialog = new BaseDialog.Builder(activity, "aw_dialog_notice", getClass().getName())
                    .widthDp(320)
                    .addViewOnclick(ResourceUtil.getId(activity, "tv_exit"), v -> {
                        dismiss();
                        // There is a single text timestamp, so saving it here makes the check
                        // above skip every COMMON notice for the rest of the day.
                        if ("ONCE_PER_DAY".equals(freq) || (isShowCheckbox && ivSelect.isSelected())) {
                            MMKVUtils.setTextLastCheckedTime(System.currentTimeMillis());
                        }
                        mCount++;
                        // A CLOSESERVER notice ends the process when its button is pressed instead
                        // of moving on to the next notice.
                        if (type.equals("CLOSESERVER")) {
                            System.exit(0);
                        } else {
                            show(mCount);
                        }
                    })
                    .addViewOnclick(ResourceUtil.getId(activity, "iv_select"), v -> ivSelect.setSelected(!ivSelect.isSelected()))
                    .build();
        }

        noticeDialog.show();
        noticeDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        if (isPic) {
            ImageView ivRank = noticeDialog.findViewById(ResourceUtil.getId(activity, "iv_rank"));
            Glide.with(activity).load(pic).into(ivRank);
        } else {
            TextView tvTitle = noticeDialog.findViewById(ResourceUtil.getId(activity, "tv_title"));
            EditText etMsg = noticeDialog.findViewById(ResourceUtil.getId(activity, "tv_msg"));
            TextView tvExit = noticeDialog.findViewById(ResourceUtil.getId(activity, "tv_exit"));
            LinearLayout layoutNotShow = noticeDialog.findViewById(ResourceUtil.getId(activity, "layout_not_show"));
            layoutNotShow.setVisibility(isShowCheckbox ? View.VISIBLE : View.GONE);
            // Assigned here, after the dialog is shown. The tv_exit and iv_select click handlers
            // read it only when tapped, which is after this point.
            ivSelect = noticeDialog.findViewById(ResourceUtil.getId(activity, "iv_select"));

            tvTitle.setText(mDataBean.title);
            // An empty server title falls back to a string resource: a generic notice title for
            // COMMON, a server-closure title for CLOSESERVER.
            if (Kits.Empty.check(mDataBean.title)) {
                if (isCommon) tvTitle.setText(ResourceUtil.getString("aw_notice"));
                if (!Kits.Empty.check(type) && type.equals("CLOSESERVER"))
                    tvTitle.setText(ResourceUtil.getString("aw_close_server_notice"));
            }

            // The content is rendered as HTML markup rather than as plain text.
            etMsg.setText(Html.fromHtml(mDataBean.content));
            tvExit.setText(mDataBean.button_text);
            // An empty button label falls back the same way: an acknowledgement label for COMMON,
            // an exit-game label for CLOSESERVER.
            if (Kits.Empty.check(mDataBean.button_text)) {
                if (isCommon) tvExit.setText(ResourceUtil.getString("aw_know"));
                if (!Kits.Empty.check(type) && type.equals("CLOSESERVER"))
                    tvExit.setText(ResourceUtil.getString("aw_exit_game"));
            }
        }
    }

    private void dismiss() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
    }
}
