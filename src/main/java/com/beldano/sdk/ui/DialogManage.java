/*
 * Keeps a static registry of open BaseDialog instances and runs every change to it on the main
 * looper. addDialog registers a dialog and closes an earlier one with the same class name,
 * deleteDialog drops entries by class name, and the other methods dismiss, hide or re-show all
 * registered dialogs. Each mutator only posts a task, so the synchronized lock covers the posting,
 * not the list change, which happens later in posting order. Hiding sets each dialog's isHint
 * flag; addDialog consumes that flag instead of registering, and showAllDialog re-shows only
 * flagged dialogs.
 */
package com.beldano.sdk.ui;

import android.support.annotation.NonNull;

import com.beldano.sdk.Constants;
import com.beldano.sdk.base.BaseDialog;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MainLooper;

import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManage {
    /**
     * Copy-on-write, so each for-each below walks a snapshot, and removing the current item inside
     * the loop does not break the iteration.
     */
    private static final CopyOnWriteArrayList<BaseDialog> dialogList = new CopyOnWriteArrayList<>();

    /**
     * Hands out the live list itself, so callers see later changes and can alter it outside the
     * main-looper tasks.
     */
    public static synchronized CopyOnWriteArrayList<BaseDialog> getAllDialog() {
        return dialogList;
    }

    public static synchronized void addDialog(@NonNull final BaseDialog dialog, @NonNull final String className) {
        MainLooper.getInstance().post(() -> {
            // A dialog whose isHint flag is set is not registered again; the flag is cleared and
            // the list is left as it is.
            if (dialog.isHint) {
                LogTool.v("aw_dialog", "dialog.isHint：" + true);
                dialog.isHint = false;
                return;
            }

            if (!Kits.Empty.check(dialogList)) {
                // Only the first dialog with the same class name is replaced
                for (BaseDialog itemDialog : dialogList) {
                    final String itemName = itemDialog.className;
                    if (itemName.equals(className)) {
                        LogTool.v("aw_dialog", "关闭之前弹出重复的：" + itemName);
                        itemDialog.isRepeatDelete = true;
                        dialogList.remove(itemDialog);
                        itemDialog.dismiss();
                        break;
                    }
                }
            }
            LogTool.v("aw_dialog", "addDialog ：" + className);
            dialogList.add(dialog);
        });
    }


    public static synchronized void deleteDialog(@NonNull final String className) {
        MainLooper.getInstance().post(() -> {
            if (!Kits.Empty.check(dialogList)) {
                // Unlike addDialog there is no break, so every entry with this class name is
                // removed; nothing is dismissed here.
                for (BaseDialog dialog : dialogList) {
                    final String dialogName = dialog.className;
                    if (dialogName.equals(className)) {
                        LogTool.v("aw_dialog", "deleteDialog:" + className);
                        dialogList.remove(dialog);
                    }
                }
            }

        });
    }

    public static synchronized void dismissAllDialog() {
        MainLooper.getInstance().post(() -> {
            if (!Kits.Empty.check(dialogList)) {
                for (BaseDialog dialog : dialogList) {
                    LogTool.v("aw_dialog", "clearAllDialog:" + dialog.className);
                    // Removed before dismiss, and the loop works on a snapshot, so each dialog
                    // present when the task starts is removed and closed.
                    dialogList.remove(dialog);
                    dialog.dismiss();
                }
            }
        });
    }

    public static synchronized void hintAllDialog() {
        // Returns before posting when the window-focus flag is unset, so no dialog is hidden in
        // that case.
        if (!Constants.IS_WINDOW_FOCUS_CHANGED) {
            LogTool.e("没调用onWindowFocusChanged");
            return;
        }
        MainLooper.getInstance().post(() -> {
            if (!Kits.Empty.check(dialogList)) {
                for (BaseDialog dialog : dialogList) {
                    LogTool.v("aw_dialog", "hintAllDialog:" + dialog.className);
                    // The flag is set before hide so that showAllDialog can later pick out this
                    // dialog.
                    dialog.isHint = true;
                    dialog.hide();
                }
            }
        });
    }

    public static synchronized void showAllDialog() {
        MainLooper.getInstance().post(() -> {
            if (!Kits.Empty.check(dialogList)) {
                for (BaseDialog dialog : dialogList) {
                    LogTool.v("aw_dialog", "showAllDialog:" + dialog.className);
                    // Only dialogs flagged by hintAllDialog are shown again; the flag itself is
                    // not cleared here.
                    if (dialog.isHint) {
                        dialog.show();
                    }
                }
            }
        });
    }
}
