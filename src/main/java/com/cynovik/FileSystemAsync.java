package com.cynovik;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileSystemAsync {
    /**
     * Shared by every instance, with two worker threads, so at most two writes run at once and
     * later submissions wait in the queue.
     */
    public static final ListeningExecutorService executorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(2));

    /**
     * Any exception from the write becomes false instead of propagating, so the future always
     * completes normally with a Boolean.
     */
    public static Boolean writeJsonQuietly(String filePath, Object data) throws Exception {
        Boolean result = true;
        try {
            FileSystem.tryWriteJson(filePath, data);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static Boolean writeObjectQuietly(String filePath, Object data, final @Nullable AtomicBoolean isHashingEnabled, Charset charset) throws Exception {
        Boolean result = true;
        try {
            FileSystem.tryWriteObject(filePath, data, isHashingEnabled, charset);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Cleans up resources.
     *
     * @throws InterruptedException if termination gets interrupted
     */
    public void shutdown() throws InterruptedException {
        // The pool is static, so shutting down from any instance stops writes for all of them.
        // Queued writes still run, and the wait has no practical time limit.
        executorService.shutdown();
        executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
    }

    /**
     * Attempts to write encoded Json to a given file path.
     *
     * @param filePath the path to write to
     * @param data     the data to be encoded as Json and written
     * @return a future holding true if writing succeeded, false otherwise.
     */
    public ListenableFuture<Boolean> tryWriteJson(String filePath, Object data) {
        return executorService.submit(() -> writeJsonQuietly(filePath, data));
    }

    /**
     * Attempts to write an object to a given file path.
     *
     * @param filePath the path to write to.
     * @param data     the data to be written.
     * @param charset  the charset to use to write the data.
     * @return a future holding true if writing succeeded, false otherwise.
     */
    public ListenableFuture<Boolean> tryWriteObject(String filePath, Object data, final @Nullable AtomicBoolean isHashingEnabled, Charset charset) {
        // The AtomicBoolean is captured by reference, so a change made to it before the task runs
        // is seen by the write.
        return executorService.submit(() -> writeObjectQuietly(filePath, data, isHashingEnabled, charset));
    }
}
