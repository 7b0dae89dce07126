/*
 * Tracks one batch sent by PostRoutineTask. When the request is queued, the batch moves into the
 * queue's in-flight list. On an answer it switches to the worker executor to release the batch
 * after a 200 or put it back at the front of pending. It neither restarts the post routine nor
 * applies a failure policy, because the fixed-rate timer keeps firing.
 */
package com.miterix;

import com.cynovik.KoreHashMap;
import com.miterix.interfaces.ResponseListener;

import java.util.List;

import javax.annotation.Nullable;

public class PostRoutineResponseListener implements ResponseListener {
    private final PostRoutineTask task;
    private final List<KoreHashMap<String, Object>> list;

    public PostRoutineResponseListener(PostRoutineTask task, List<KoreHashMap<String, Object>> list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void onQueued() {
        this.task.queue.moveToInFlight(list);
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String body) {
        PhoenixThread.execute(() -> handleSuccess(statusCode, list));
    }

    private void handleSuccess(int statusCode, List list) {
        if (task.queue.isSuccessStatus(statusCode)) task.queue.releaseSentLogs(list);
        else task.queue.requeueFront(list);
    }

    @Override
    public void onFailure(int code, @Nullable String cause, Throwable throwable) {
        PhoenixThread.execute(() -> handleFailure(list));
    }

    private void handleFailure(List list) {
        task.queue.requeueFront(list);
    }
}
