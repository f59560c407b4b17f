/*
 * Base class for SDK screens. onCreate makes the window full-screen with no title bar, inflates
 * the layout that a subclass names, then runs the subclass hooks setEvent and then initData. On
 * every resume it hides the system bars again. On destroy it closes the dialog held by the shared
 * ProgressDialogUtil instance.
 */
package com.beldano.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.ProgressDialogUtil;
import com.beldano.sdk.util.ResourceUtil;
import com.beldano.sdk.util.SystemBarUtil;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(@NonNull final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView; Android throws if a window feature is requested
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With the default "" name, no content view is set and the subclass must build its own.
        if (!Kits.Empty.check(getLayoutName())) {
            setContentView(ResourceUtil.getLayoutId(this, getLayoutName()));
        }

        // Both hooks run after the layout is inflated, so they can look up views; setEvent always
        // runs before initData.
        setEvent();
        initData();
    }

    /**
     * 设置布局文件
     * @return 布局名称
     */
    public String getLayoutName() {
        return "";
    };

    /**
     * 设置各组件事件处理
     */
    public void setEvent(){};

    /**
     * 初始化数据
     */
    public void initData(){};

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the bars are hidden again each time the
        // screen comes back.
        SystemBarUtil.hideBottomUIMenu(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Goes through the singleton, so it closes whatever dialog that instance holds, whichever
        // screen opened it.
        ProgressDialogUtil.getInstance().close();
    }
}
