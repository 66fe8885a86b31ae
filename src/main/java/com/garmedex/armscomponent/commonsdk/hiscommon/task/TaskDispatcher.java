/*
 * init stores the application context, and createInstance throws until it has run. addTask
 * collects runnables, then start hands a single job to ThreadPool that runs them in order on one
 * pooled thread.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.task;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs start-up tasks one after another, in the order added, on a background thread.
 */
public class TaskDispatcher {

    private static Context appContext;
    private final List<Runnable> tasks = new ArrayList<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A new dispatcher; init must have run first. */
    public static TaskDispatcher createInstance() {
        if (appContext == null) {
            throw new IllegalStateException("TaskDispatcher.init must be called first");
        }
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Runnable task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        // A copy, so tasks added after start neither join the running loop nor break its
        // iteration.
        final List<Runnable> queue = new ArrayList<>(tasks);
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : queue) {
                    // A task that throws ends the loop, and the tasks after it are skipped.
                    task.run();
                }
            }
        });
    }
}
