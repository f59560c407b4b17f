/*
 * Shows the update dialog at most once per login and, when the update button is pressed, downloads
 * the APK from update_url on a pool thread, then hands the file to install on the main thread.
 * show sets the static IS_EXE flag and posts exeShow to the main looper. exeShow builds the dialog
 * and wires the update button to download and the cancel button to the start notice. download
 * writes update.apk, moves the progress bar as bytes arrive, and then posts either install or a
 * retry toast. install stores the file path in InstallApkUtil.APK_FILE_PATH, so the file can still
 * be found after a trip to the settings page.
 */
package com.beldano.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.bean.CheckVersionBean;
import com.beldano.sdk.util.AppExecutors;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.MainLooper;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.ToastUtil;
import com.beldano.sdk.util.download.InstallApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新弹窗：update_type 1 强制更新（无取消），2 可选更新。下载完成后安装，
 * 需要“安装未知应用”权限时先去设置页申请（AwSDKImpl.onActivityResult 接着安装）。
 */
public class VersionUpdateDialog {
    /**
     * 每次登录只弹一次，登出时重置
     */
    public static volatile boolean IS_EXE;
    /**
     * Taken from AwSDK.mActivity when the instance is built; every view lookup, file path and
     * intent in this instance uses it.
     */
    private final Activity activity;
    private BaseDialog versionUpdateDialog;
    private TextView tvUpdate;
    private ProgressBar pbDownload;

    public VersionUpdateDialog() {
        this.activity = AwSDK.mActivity;
    }

    public static void show(@NonNull CheckVersionBean.DataBean data) {
        // IS_EXE stays true until it is reset elsewhere, so later calls in the same login return
        // without posting anything.
        if (IS_EXE) return;
        IS_EXE = true;
        // Posting to the main looper lets show be called from a network callback thread, because
        // the dialog is built and shown on the UI thread.
        MainLooper.getInstance().post(() -> new VersionUpdateDialog().exeShow(data));
    }

    private void exeShow(@NonNull CheckVersionBean.DataBean data) {
        // The cancel handler dismisses the dialog, records APP_UPDATE_CANCEL and then goes on to
        // the start notice, so declining an optional update still leads into the notice flow.
        versionUpdateDialog = new BaseDialog.Builder(activity, "aw_dialog_version_update", getClass().getName())
                .widthDp(320)
                .addViewOnclick(ResourceUtil.getId(activity, "tv_update"), v -> download(data.update_url))
                .addViewOnclick(ResourceUtil.getId(activity, "tv_cancel"), v -> {
                    dismiss();
                    MMKVUtils.saveEventData(Constants.EventKey.APP_UPDATE_CANCEL);
                    NoticeDialog.sdkStartNotice();
                })
                .build();
        versionUpdateDialog.show();
        // Returning true for BACK consumes the key, so the back button never closes the dialog;
        // when cancel is hidden, the dialog offers no way to close it.
        versionUpdateDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        MMKVUtils.saveEventData(Constants.EventKey.APP_UPDATE_SHOW);

        // Views are looked up after show(), once the content view exists; download and install
        // rely on tvUpdate and pbDownload being set here.
        tvUpdate = versionUpdateDialog.findViewById(ResourceUtil.getId(activity, "tv_update"));
        pbDownload = versionUpdateDialog.findViewById(ResourceUtil.getId(activity, "pb_download"));
        View tvCancel = versionUpdateDialog.findViewById(ResourceUtil.getId(activity, "tv_cancel"));
        // update_type 2 shows cancel; 1 or any other value hides it, which makes the update
        // mandatory.
        tvCancel.setVisibility(data.update_type == 2 ? View.VISIBLE : View.GONE);
    }

    private void download(String url) {
        MMKVUtils.saveEventData(Constants.EventKey.APP_UPDATE_START);
        // 下载中不可重复点击
        tvUpdate.setEnabled(false);
        // getExternalFilesDir can return null when shared storage is unavailable, and the cache
        // dir then holds the file; the fixed name means each download overwrites the previous
        // update.apk.
        File dir = activity.getExternalFilesDir(null);
        File apkFile = new File(dir != null ? dir : activity.getCacheDir(), "update.apk");
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no Content-Length; the total > 0 check then
                // skips every progress update.
                int total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        // Example: with total 2,000,000 and done 500,000, the progress is
                        // 500,000*100/2,000,000 = 25; done is a long, so done*100 does not
                        // overflow for large files.
                        done += len;
                        // ProgressBar 可在工作线程更新
                        if (total > 0) pbDownload.setProgress((int) (done * 100 / total));
                    }
                }
                // Posted after try-with-resources has closed the output stream, so install
                // receives a fully written file.
                MainLooper.getInstance().post(() -> install(apkFile));
            } catch (Exception e) {
                LogTool.e(e);
                // Any failure, such as a bad URL or an I/O error mid-download, re-enables the
                // button so the player can try again.
                MainLooper.getInstance().post(() -> {
                    tvUpdate.setEnabled(true);
                    ToastUtil.toast("下载失败，请重试");
                });
            }
        });
    }

    private void install(File apkFile) {
        // Re-enabled before installing, so the button works again if the install or the permission
        // request is abandoned.
        tvUpdate.setEnabled(true);
        InstallApkUtil.APK_FILE_PATH = apkFile.getAbsolutePath();
        // From Android O, installing needs the per-app unknown-sources permission; without it, the
        // settings page for this package opens and its result comes back to the activity under
        // CODE_APPLY_INSTALL_UNKNOWN_APP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, InstallApkUtil.CODE_APPLY_INSTALL_UNKNOWN_APP);
        } else {
            InstallApkUtil.installApk(activity, apkFile);
        }
    }

    private void dismiss() {
        // versionUpdateDialog is null until exeShow assigns it.
        if (versionUpdateDialog != null) {
            versionUpdateDialog.dismiss();
        }
    }
}
