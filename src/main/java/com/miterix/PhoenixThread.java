/*
 * Owns one single-thread scheduled executor and remembers its worker thread so other code can ask
 * whether it is running on it. initialize must be called before execute; until then, submitted
 * tasks are not run.
 */
package com.miterix;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class PhoenixThread {

    /**
     * Null until the pool creates its first worker, which happens on the first submitted task; the
     * thread factory sets it for each worker it creates.
     */
    public static Thread executorThread;
    public static ScheduledExecutorService executor;

    public static Thread setExecutorThread(Thread thread) {
        executorThread = thread;
        return thread;
    }

    public static ScheduledExecutorService createExecutorService() {
        return Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder()
                        .setThreadFactory(new ThreadFactory() {
                            @Override
                            public Thread newThread(@NonNull Runnable r) {
                                return PhoenixThread.setExecutorThread(new Thread(r));
                            }
                        })
                        .setNameFormat("fnx-%d")
                        .build());
    }

    public static void execute(final Runnable task) {
        if (executor == null) {
            new Exception();
            return;
        }
        executor.execute(task);
    }

    public static Thread getCurrentThread() {
        return executorThread;
    }

    public static void initialize() {
        if (executor != null) {
            return;
        }
        executor = createExecutorService();
    }

    public static boolean isCurrentThreadInExecutor() {
        // False before any worker exists, since executorThread is still null.
        return Thread.currentThread() == executorThread;
    }

    public static void execute(final Runnable task, long delayMilli) {
        if(executor == null) {
            new Exception();
            return;
        }
        executor.schedule(task, delayMilli, TimeUnit.MILLISECONDS);
    }
}
