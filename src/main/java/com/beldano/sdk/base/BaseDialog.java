/*
 * Makes every SDK popup register itself with DialogManage, keyed by className, when shown and
 * unregister when dismissed. The nested Builder collects a layout name, a size and click listeners
 * by view id. build() then inflates the layout, wires the listeners and sizes the window.
 * isRepeatDelete lets DialogManage remove an entry itself and then dismiss the dialog without
 * deleting it a second time.
 */
package com.beldano.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beldano.sdk.ui.DialogManage;
import com.beldano.sdk.util.DensityUtil;
import com.beldano.sdk.util.ResourceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK dialog built from a layout name. show() and dismiss() keep DialogManage's registry in step.
 */
public class BaseDialog extends Dialog {
    public String className;
    public boolean isHint;          // hidden by DialogManage.hintAllDialog
    public boolean isRepeatDelete;  // already taken off the registry by DialogManage.addDialog

    /**
     * Private, so dialogs are only made through Builder, which applies the window feature, content
     * and size in the required order.
     */
    private BaseDialog(Activity activity, String className) {
        super(activity);
        this.className = className;
    }

    @Override
    public void show() {
        // The registry is updated only after super.show() returns, so a show that throws leaves no
        // entry behind.
        super.show();
        DialogManage.addDialog(this, className);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Skipped when DialogManage has already removed this entry, so the deletion for className
        // happens once.
        if (!isRepeatDelete) {
            DialogManage.deleteDialog(className);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final String layoutName;
        private final String className;
        /**
         * Both sizes default to WRAP_CONTENT and are passed unchanged to Window.setLayout in
         * build().
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * LinkedHashMap keeps the listeners in insertion order; a second listener for the same
         * view id replaces the first.
         */
        private final Map<Integer, View.OnClickListener> clickMap = new LinkedHashMap<>();

        /**
         * @param layoutName layout resource name, e.g. "aw_dialog_exit_game"
         * @param className  registry key, usually the caller's class name
         */
        public Builder(Activity activity, String layoutName, String className) {
            this.activity = activity;
            this.layoutName = layoutName;
            this.className = className;
        }

        /**
         * Width in px.
         */
        public Builder width(int px) {
            width = px;
            return this;
        }

        /**
         * Height in px; WRAP_CONTENT when not set.
         */
        public Builder height(int px) {
            height = px;
            return this;
        }

        /**
         * Width in dp.
         */
        public Builder widthDp(int dp) {
            width = DensityUtil.dp2px(dp);
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            clickMap.put(viewId, listener);
            return this;
        }

        public BaseDialog build() {
            BaseDialog dialog = new BaseDialog(activity, className);
            // requestWindowFeature must run before setContentView, otherwise Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, layoutName), null);
            for (Map.Entry<Integer, View.OnClickListener> entry : clickMap.entrySet()) {
                // Every registered id must exist in the inflated layout; otherwise findViewById
                // returns null and this line throws.
                view.findViewById(entry.getKey()).setOnClickListener(entry.getValue());
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(width, height);
            return dialog;
        }
    }
}
