package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for background work (scans, copies, deletes).
 */
public class ThreadPool {

    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    public static void executeNormalTask(Runnable task) {
        NORMAL.execute(task);
    }
}
