/*
 * A timer task that, on each tick, moves to the worker executor and posts one batch from the head
 * of the queue's pending list. runPost skips the tick while a disk load runs, collection is off,
 * nothing is pending, the network is down, sending is not allowed, a batch is out, or geo data is
 * still loading. It builds the request itself and attaches a PostRoutineResponseListener that
 * updates the queue when the request is queued and answered.
 */
package com.miterix;

import android.os.Looper;

import com.cynovik.Konsole;
import com.cynovik.KoreHashMap;
import com.cynovik.networkutil.NetworkUtil;

import java.util.List;
import java.util.TimerTask;

public class PostRoutineTask extends TimerTask {
    final LogQueue queue;
    private final EndPoints points;

    public PostRoutineTask(LogQueue task, EndPoints endPoints) {
        queue = task;
        points = endPoints;
    }


    @Override
    public void run() {
        // run executes on the Timer thread, so the queue's lists are touched only after moving to
        // the executor.
        PhoenixThread.execute(() -> runPost(points));
    }

    private void runPost(EndPoints endPoints) {
        if (Looper.myLooper() == null) Looper.prepare();
        if (queue.isLoadingFromDisk()) return;
        if (PhoenixCloud.isLocalCollectionDisabled()) return;
        if (queue.pendingLogs.size() == 0) return;
        if (!NetworkUtil.isNetworkAvailable()) return;
        if (!queue.canSendFreely) return;
        if (queue.isSending) return;
        if (queue.isGeoFetchPending()) return;

        // The batch is sized the same way as in postBatch, and copyHead's worker-thread check
        // holds because runPost runs on the executor.
        List<KoreHashMap<String, Object>> copy = queue.copyHead(queue.pendingLogs,
                queue.batchSize >= 1 ? queue.batchSize : queue.pendingLogs.size());
        if (copy == null) {
            queue.pendingLogs.clear();
            Konsole.e("LogQueue", "post handle null", new Exception());
            return;
        }
        if (copy.size() == 0) {
            queue.pendingLogs.clear();
            Konsole.e("LogQueue", "post handle null", new Exception());
            return;
        }

        RequestHandler requestHandler;
        if (copy.size() == 1) {
            requestHandler = endPoints.createRequestHandler(copy.get(0).serialize(), false);
        } else {
            KoreHashMap<String, Object> map = InternalPools.getMap();
            map.put("data", copy);
            requestHandler = endPoints.createRequestHandler(map.serialize(), true);
            InternalPools.returnMap(map);
        }
        // A null handler clears every pending log without applying a failure policy.
        if (requestHandler == null) {
            queue.pendingLogs.clear();
            Konsole.e("LogQueue", "post queue routine null post ", new Exception());
            return;
        }
        PostRoutineResponseListener responseHandler = new PostRoutineResponseListener(this, copy);
        requestHandler.setListener(responseHandler);
        endPoints.executeRequest(requestHandler);
    }
}
