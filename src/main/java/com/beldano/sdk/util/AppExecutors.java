/*
 * Process-wide executors created together with the class: a fixed pool of three threads for
 * network work such as the APK download, and a single scheduled thread for timed tasks.
 */
package com.beldano.sdk.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 共享线程池：网络IO 和 定时任务
 */
public class AppExecutors {
    private static final AppExecutors instance = new AppExecutors();
    /**
     * At most three tasks run at once; further tasks wait in the queue until a thread is free.
     */
    private final Executor networkIO = Executors.newFixedThreadPool(3);
    private final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);

    public static AppExecutors getInstance() {
        return instance;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public ScheduledExecutorService scheduledExecutor() {
        return scheduledExecutor;
    }
}
