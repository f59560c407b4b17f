/*
 * Installs itself as the default uncaught-exception handler while keeping the previous one. It
 * records each crash as a V3 event with the message, thread name and stack trace, then chains to
 * the previous handler so normal crash handling still runs.
 */
package com.beldano.sdk.util;

import android.util.Log;

import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.ui.present.EventDataV3Present;

/**
 * Records an uncaught exception as the V3 event "sys.exception", then hands it to the previous
 * handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init() {
        // Returns early if already installed; otherwise defaultHandler would become this instance
        // and chaining would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            EventV3Data.EventsBean bean = new EventV3Data.EventsBean();
            bean.event_id = "sys.exception";
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            bean.properties.put("message", String.valueOf(e.getMessage()));
            bean.properties.put("thread", t.getName());
            bean.properties.put("stack_trace", Log.getStackTraceString(e));
            EventDataV3Present.saveEventData(bean);
        } catch (Throwable ex) {
            LogTool.e(ex);
        }
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
    }
}
