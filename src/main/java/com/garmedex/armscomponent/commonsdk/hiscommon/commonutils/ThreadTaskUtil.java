package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/**
 * Runs a named task on the shared pool; the name is the worker thread's name while it runs.
 */
public class ThreadTaskUtil {

    public static void executeNormalTask(final String name, final Runnable task) {
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                thread.setName(name);
                try {
                    task.run();
                } finally {
                    thread.setName(old);
                }
            }
        });
    }
}
