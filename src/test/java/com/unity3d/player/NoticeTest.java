/*
 * Checks the notice and version-update dialogs shown after login. NoticeDialog walks the static
 * noticeList using the static index mCount and stamps daily check times in MMKV.
 * VersionUpdateDialog appears once the installed version code is made older. Tests either start
 * the flow with Unity code 11, or fill noticeList directly and call NoticeDialog.show(index). They
 * then read the latest dialog's views through text().
 */
package com.unity3d.player;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldano.sdk.bean.NoticeBean;
import com.beldano.sdk.ui.dialog.NoticeDialog;
import com.beldano.sdk.ui.dialog.VersionUpdateDialog;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.download.InstallApkUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices after entering the game, their chain and daily marks, and the version update. */
public class NoticeTest extends GameTestBase {

    /**
     * Reads a TextView from the latest shown dialog by its resource id name. If that dialog has no
     * such view, findViewById gives null and the call throws.
     */
    private static String text(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(ResourceUtil.getId(d.getContext(), idName))).getText().toString();
    }

    @Test
    public void enteringTheGameShowsTheNotices() throws Exception {
        login();
        unity(11, "");
        until(() -> showing(NoticeDialog.class));
        assertEquals("Server notice", text("tv_title"));
        assertEquals("Got it", text("tv_exit"));
        tap("tv_exit");
        // Closing a text notice stamps today as the text check time. Closing the picture notice
        // that follows leaves the image check time at 0.
        assertTrue(Kits.isToday(new Date(MMKVUtils.getTextLastCheckedTime())));
        Dialog image = ShadowDialog.getLatestDialog();
        assertNotNull(image.findViewById(ResourceUtil.getId(activity, "iv_rank")));
        // The view exists at once, but its drawable is only waited for, so the picture is loaded
        // before the close tap.
        until(() -> ((ImageView) image.findViewById(ResourceUtil.getId(activity, "iv_rank"))).getDrawable() != null);
        tap("iv_close");
        assertFalse(showing(NoticeDialog.class));
        assertEquals(0, MMKVUtils.getImageLastCheckedTime());
    }

    /**
     * Builds a notice whose title and content are its type, so text("tv_title") tells which notice
     * is showing. jump_link starts empty.
     */
    private static NoticeBean.DataBean notice(String type, String freq, String pic) {
        NoticeBean.DataBean b = new NoticeBean.DataBean();
        b.type = type;
        b.freq = freq;
        b.pic = pic;
        b.title = type;
        b.content = type;
        b.jump_link = "";
        return b;
    }

    /** Today's marked text notice and a picture notice without a picture are skipped; an unknown type ends the chain. */
    @Test
    public void noticeChainSkipsAndStops() throws Exception {
        // Stamping the text check time as now makes the ONCE_PER_DAY text notice count as already
        // seen today.
        MMKVUtils.setTextLastCheckedTime(System.currentTimeMillis());
        NoticeDialog.noticeList = List.of(notice("COMMON", "ONCE_PER_DAY", ""), notice("IMAGE", "EVERY_TIME", ""),
                notice("CLOSESERVER", "EVERY_TIME", ""), notice("OTHER", "EVERY_TIME", ""), notice("COMMON", "EVERY_TIME", ""));
        NoticeDialog.mCount = 0;
        // Trace: index 0 is the text notice already seen today, so it is skipped. Index 1 is an
        // IMAGE with an empty pic, also skipped. Index 2, CLOSESERVER, shows and leaves mCount at
        // 2. Showing index 3, an OTHER type, ends the chain, so CLOSESERVER stays the latest
        // dialog.
        NoticeDialog.show(0);
        settle();
        assertEquals("CLOSESERVER", text("tv_title"));
        assertEquals(2, NoticeDialog.mCount);
        NoticeDialog.show(3);
        settle();
        assertEquals("CLOSESERVER", text("tv_title"));
    }

    /** A notice without a frequency, or a picture notice without a link, still shows and closes. */
    @Test
    public void noticesWithoutFrequencyOrLinkShowAndClose() throws Exception {
        NoticeBean.DataBean picture = notice("IMAGE", null, "https://usercn-sdk.localhost/stub/notice.png");
        picture.jump_link = null;
        // A null freq and a null jump_link must not stop the chain. Closing the picture leads to
        // the COMMON notice, and its exit leads to CLOSESERVER.
        NoticeDialog.noticeList = List.of(picture, notice("COMMON", null, ""), notice("CLOSESERVER", "EVERY_TIME", ""));
        NoticeDialog.mCount = 0;
        NoticeDialog.show(0);
        settle();
        assertTrue(showing(NoticeDialog.class));
        tap("iv_close");
        assertEquals("COMMON", text("tv_title"));
        tap("tv_exit");
        assertEquals("CLOSESERVER", text("tv_title"));
        // Without ONCE_PER_DAY the text check time is never stamped, so it stays 0.
        assertEquals(0, MMKVUtils.getTextLastCheckedTime());
    }

    private void olderApp() {
        // Setting versionCode to 1 in the shadow package info makes the installed app older than
        // the version offered after login.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 1;
    }

    @Test
    public void newerVersionOffersAnUpdateAfterLogin() throws Exception {
        olderApp();
        login();
        until(() -> showing(VersionUpdateDialog.class));
        // Cancelling the update must still let the notices open on code 11.
        tap("tv_cancel");
        unity(11, "");
        until(() -> showing(NoticeDialog.class));
    }

    @Test
    public void updateDownloadsAndAsksToInstall() throws Exception {
        olderApp();
        login();
        until(() -> showing(VersionUpdateDialog.class));
        tap("tv_update");
        // The test waits for APK_FILE_PATH to be set, then requires a non-empty file at that path.
        until(() -> InstallApkUtil.APK_FILE_PATH != null);
        assertTrue(new File(InstallApkUtil.APK_FILE_PATH).length() > 0);
        // The next started activity must be the system screen for allowing installs from unknown
        // sources.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.getAction());
    }
}
