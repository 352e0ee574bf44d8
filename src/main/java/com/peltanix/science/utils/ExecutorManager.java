package com.peltanix.science.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ExecutorManager {

    /**
     * A cached pool: an idle thread is reused, otherwise a new one is started for the task.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
