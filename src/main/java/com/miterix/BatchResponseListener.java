/*
 * Carries one batch of logs through a single post made by LogQueue.postBatch. When the request is
 * queued the batch moves to the queue's in-flight list. Each answer is handled on the
 * PhoenixThread executor: a 200 releases the batch, and any other status or failure puts it back
 * at the front of the pending list. Both outcomes then restart the periodic post routine, and a
 * failure also applies the egress failure policy first.
 */
package com.miterix;

import com.miterix.interfaces.ResponseListener;

import java.util.List;

import javax.annotation.Nullable;

public class BatchResponseListener implements ResponseListener {
    private final EndPoints points;
    private final List list;
    private final LogQueue queue;
    private final EgressFailurePolicy policy;

    public BatchResponseListener(LogQueue task, List list, EndPoints points, EgressFailurePolicy failurePolicy) {
        this.queue = task;
        this.list = list;
        this.points = points;
        this.policy = failurePolicy;
    }

    @Override
    public void onQueued() {
        this.queue.moveToInFlight(list);
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String body) {
        // The work is moved to the PhoenixThread executor because the queue methods it calls
        // assert that thread in debug builds.
        PhoenixThread.execute(() -> handleSuccess(statusCode, list, points));
    }

    private void handleSuccess(int statusCode, List list, EndPoints points) {
        if (queue.isSuccessStatus(statusCode)) queue.releaseSentLogs(list);
        else queue.requeueFront(list);
        queue.postQueueRoutine(points);
    }

    @Override
    public void onFailure(int code, @Nullable String cause, Throwable throwable) {
        PhoenixThread.execute(() -> handleFailure(list, policy, points));
    }

    private void handleFailure(List list, EgressFailurePolicy failurePolicy, EndPoints points) {
        queue.requeueFront(list);
        queue.handleFailure(failurePolicy);
        queue.postQueueRoutine(points);
    }
}
