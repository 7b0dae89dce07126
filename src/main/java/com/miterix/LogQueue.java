/*
 * Buffers log maps in memory, posts them in batches through EndPoints, and writes them to disk
 * files and reads them back. Logs enter through receive or receiveBatch, are de-duplicated by uuid
 * hash, and collect in pendingLogs. They leave either through a Timer that fires PostRoutineTask
 * or through postQueueNow and postBatch, and each of these takes the head of pendingLogs as the
 * next batch. A batch moves to inFlightLogs when its request is queued. It is then either released
 * after a 200 or put back at the front. The lists are expected to change on the PhoenixThread
 * executor, which assertWorkerThread checks in debug builds, and syncLock guards only loadFuture.
 */
package com.miterix;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.cynovik.DeviceInfo;
import com.cynovik.FileSystem;
import com.cynovik.FileSystemAsync;
import com.cynovik.GsonUtility;
import com.cynovik.Konsole;
import com.cynovik.KoreHashMap;
import com.cynovik.networkutil.NetworkUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import javax.annotation.Nullable;

import okhttp3.Call;

import org.json.JSONObject;

public class LogQueue {

    /**
     * The lock is static, so every LogQueue instance shares it.
     */
    private static final Object syncLock = new Object();
    private String directory;

    /**
     * Package-private because PostRoutineTask reads and clears it directly; index 0 is the oldest
     * log and starts the next batch.
     */
    List<KoreHashMap<String, Object>> pendingLogs = new PhoenixList<>();
    /**
     * Logs handed to a request that has not answered yet; recoverInFlight moves them back to
     * pending.
     */
    private List<KoreHashMap<String, Object>> inFlightLogs = new PhoenixList<>();
    /**
     * Hash codes of uuids already received. Only dropAll empties it, so a repeated uuid is
     * rejected until a drop, or until its log is released after a write to disk.
     */
    private HashSet<Integer> seenUuids = new HashSet<>();
    /**
     * Both the largest batch size and the count that triggers an early post; a value below 1 means
     * each post takes the whole pending list.
     */
    int batchSize;
    private long postIntervalMillis;
    Timer postTimer;
    /**
     * The last call made by postBatch; startPostingQueue and expeditePostingQueue decide from its
     * state whether a post is still in progress.
     */
    Call postCall;

    private StringBuilder buffer;
    /**
     * Set by moveToInFlight and cleared by releaseSentLogs or requeueFront; while it is true,
     * postBatch and runPost start no new batch.
     */
    boolean isSending = false;
    /**
     * Until setCanSendFreely(true) is called, both posting paths return without sending or
     * applying any failure policy.
     */
    boolean canSendFreely = false;

    private ListenableFuture<Boolean> loadFuture;

    public LogQueue(@NonNull String directory, long postIntervalMillis, int batchSize) {
        this.directory = directory;
        this.buffer = new StringBuilder();
        this.postIntervalMillis = postIntervalMillis;
        this.batchSize = batchSize;
    }

    /**
     * A batchSize below 1 turns off early posting. With batchSize 50, the 50th pending log
     * triggers a post through expeditePostingQueue.
     */
    private void enqueue(KoreHashMap<String, Object> log) {
        pendingLogs.add(log);
        if (batchSize >= 1 && pendingLogs.size() >= batchSize) {
            expeditePostingQueue();
        }
    }

    /**
     * The load runs on the file-system executor. The listener nulls loadFuture when the load ends,
     * so isLoadingFromDisk turns false and timer posts resume.
     */
    void startLoadTask() {
        if (PhoenixCloud.isLocalCollectionDisabled()) return;
        ListeningExecutorService ex = FileSystemAsync.executorService;
        loadFuture = ex.submit(this::loadFromDiskRoutine);
        loadFuture.addListener(new Runnable() {
            @Override
            public void run() {
                clearLoadFuture();
            }
        }, ex);
    }

    private void clearLoadFuture() {
        synchronized (syncLock) {
            loadFuture = null;
        }
    }

    boolean isLoadingFromDisk() {
        synchronized (syncLock) {
            return loadFuture != null && !loadFuture.isDone();
        }
    }

    private void dropAll() {
        Konsole.d("LogQueue", "drop");
        pendingLogs.clear();
        inFlightLogs.clear();
        seenUuids.clear();
    }

    /**
     * Only 200 counts as success, so a 201 or 204 answer puts the batch back in the pending list.
     */
    boolean isSuccessStatus(int statusCode) {
        if (statusCode == 200) {
            PhoenixCloud.notifyLogsSent();
            return true;
        }

        return false;
    }

    /**
     * The maps go back to the pool, so the caller must not use the batch's maps after this call.
     */
    void releaseSentLogs(List<KoreHashMap<String, Object>> batch) {
        assertWorkerThread();
        inFlightLogs.removeAll(batch);
        for (KoreHashMap<String, Object> log : batch) {
            InternalPools.returnMap(log);
        }
        isSending = false;
    }

    /**
     * When pending is empty the two list references are swapped instead of copied; otherwise the
     * in-flight logs are appended behind the newer pending logs.
     */
    private void recoverInFlight() {
        if (inFlightLogs.size() == 0) return;
        if (pendingLogs.size() == 0) {
            List<KoreHashMap<String, Object>> swap = inFlightLogs;
            inFlightLogs = pendingLogs;
            pendingLogs = swap;
            return;
        }

        pendingLogs.addAll(inFlightLogs);
        inFlightLogs.clear();
    }

    /**
     * Inserting at index 0 keeps the batch ahead of newer logs: with pending [d,e] and batch
     * [a,b,c], the result is [a,b,c,d,e].
     */
    void requeueFront(List<KoreHashMap<String, Object>> batch) {
        assertWorkerThread();
        pendingLogs.addAll(0, batch);
        inFlightLogs.removeAll(batch);
        isSending = false;
    }

    void moveToInFlight(List<KoreHashMap<String, Object>> batch) {
        assertWorkerThread();
        isSending = true;
        pendingLogs.removeAll(batch);
        inFlightLogs.addAll(batch);
    }

    /**
     * True while GeoIP has never finished a fetch and the fetch started less than 30 s ago. A
     * fetch started 10 s ago holds posting back, while one started 40 s ago does not.
     */
    boolean isGeoFetchPending() {
        return DeviceInfo.GeoIP.getLastFetchedAt() == 0L &&
                Math.abs(System.currentTimeMillis() - DeviceInfo.GeoIP.getStartedFetchAt()) < 1000 * 30;
    }

    public void drop() {
        PhoenixThread.execute(this::dropAll);
    }

    public void blitToDisk(boolean release) {
        PhoenixThread.execute(() -> writeToDisk(release));
    }

    /**
     * Each write creates a new file named by the current millisecond. A successful write cancels
     * any running disk load. A failed or throwing write forces release to false, so the logs stay
     * in memory.
     */
    private void writeToDisk(boolean release) {
        Konsole.d("LogQueue", "blitToDisk " + release + " " + pendingLogs.size());
        if (pendingLogs.size() == 0) {
            cleanUp(release);
            return;
        }

        try {
            boolean safeCleanUp = FileSystem.tryWriteJson(directory + "/" + System.currentTimeMillis(), pendingLogs);
            if (safeCleanUp) {
                stopLoadingFromDisk();
            } else {
                release = false;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            release = false;
        }

        cleanUp(release);
        int after = pendingLogs.size();
    }

    public void reclaimPendingLogs() {
        PhoenixThread.execute(this::recoverInFlight);
    }

    /**
     * Removing the released logs' uuid hashes lets receive accept the same logs again when
     * loadFromDiskRoutine reads them back from the file.
     */
    private void cleanUp(boolean release) {
        if (release) {
            Konsole.d("LogQueue", "cleanUp " + release + " " + pendingLogs.size());
            for (KoreHashMap<String, Object> log : pendingLogs) {
                Object uuid = log.get("uuid");
                if (uuid != null) seenUuids.remove(uuid.hashCode());
            }
            pendingLogs.clear();
        }
    }

    /**
     * birthDate is multiplied by 1000 for the day check but stored as given. An absent AT_MILLIS
     * value makes the unboxing cast throw NullPointerException. This method runs on the calling
     * thread, unlike remapBaseValue.
     */
    public void remapBirthDate(long birthDate) {
        Iterator<KoreHashMap<String, Object>> iterator = this.pendingLogs.iterator();
        while (iterator.hasNext()) {
            AbstractMap map = iterator.next();
            long atMillis = (long) map.get(Schema.Base.AT_MILLIS.getName());
            long birthDateMillis = 1000L * birthDate;
            map.put(Schema.Base.BIRTH_DATE.getName(), birthDate);
            map.put(Schema.Base.DEVICE_NEW.getName(), PhoenixTime.isSameDay(birthDateMillis, atMillis));
        }
    }

    public void remapBaseValue(String key, Object value) {
        PhoenixThread.execute(() -> replaceValue(key, value));
        Konsole.d("LogQueue", "remapBaseValue");
    }

    /**
     * Replaces the value only in logs that already hold the key and never adds the key to others.
     */
    private void replaceValue(String key, Object value) {
        synchronized (pendingLogs) {
            Iterator<KoreHashMap<String, Object>> iterator = pendingLogs.iterator();
            while (iterator.hasNext()) {
                KoreHashMap<String, Object> map = iterator.next();
                if (map.containsKey(key)) map.put(key, value);
            }
        }
    }

    /**
     * Unlike stopLoadingFromDisk, this also nulls a finished future, so a later
     * startLoadingFromDisk can start a new load.
     */
    public void resetLoadFromDisk() {
        synchronized (syncLock) {
            if (isLoadingFromDisk()) loadFuture.cancel(true);
            loadFuture = null;
        }
    }

    public void startLoadingFromDisk() {
        Konsole.d("LogQueue", "startLoadingFromDisk " + loadFuture);
        // A load starts only when loadFuture is null, which happens after the completion listener
        // or a reset has cleared it.
        if (loadFuture == null) startLoadTask();
    }

    public void stopLoadingFromDisk() {
        synchronized (syncLock) {
            if (isLoadingFromDisk()) {
                loadFuture.cancel(true);
                loadFuture = null;
            }
        }
    }

    public void setCanSendFreely(boolean value) {
        canSendFreely = value;
    }

    public void setPostInterval(long interval) {
        this.postIntervalMillis = interval;
    }

    public void startPostingQueue(EndPoints endPoints) {
        Konsole.d("LogQueue", "startPostingQueue " + (postCall == null || postCall.isCanceled() || postCall.isExecuted()));
        // The routine restarts only when there is no call or the last call was cancelled or has
        // executed.
        if (postCall == null || postCall.isCanceled() || postCall.isExecuted())
            postQueueRoutine(endPoints);
    }

    /**
     * Acts only when the last call has executed: it runs the post task at once on the current
     * timer, or starts the timer when none is running.
     */
    public void expeditePostingQueue() {
        Konsole.d("LogQueue", "expeditePostingQueue " + (postCall != null && postCall.isExecuted()));
        if (postCall != null && postCall.isExecuted()) {
            // With no timer, a new routine is scheduled with its 5 s first delay; with a timer, a
            // one-off task runs on that timer at once.
            if (postTimer == null) postQueueRoutine(PhoenixCloud.getEndpoints());
            else postTimer.schedule(new PostRoutineTask(this, PhoenixCloud.getEndpoints()), 0);
        }
    }

    /**
     * Only the current call is cancelled; the timer keeps firing until stopPostRoutine cancels it.
     */
    public void stopPostingQueue() {
        Konsole.d("LogQueue", "stopPostingQueue " + (postCall != null));
        if (postCall != null) {
            postCall.cancel();
            postCall = null;
        }
    }

    public void onLowMemory() {
        stopLoadingFromDisk();
        stopPostingQueue();
        buffer.setLength(0);
    }

    public void postQueueNow(EndPoints endPoints, EgressFailurePolicy failurePolicy) {
        if (pendingLogs.size() == 0) return;
        boolean shouldTry = PhoenixCloud.isReadyToUpload()
                && endPoints.canSend()
                && !Schema.hasBeaverIssue()
                && NetworkUtil.isNetworkAvailable()
                && !isGeoFetchPending();
        // When a precondition fails, the failure policy is applied at once on the calling thread
        // instead of after a post.
        if (!shouldTry) {
            handleFailure(failurePolicy);
            return;
        }

        // A call that has not executed yet is cancelled before a new batch is scheduled.
        if (postCall != null && !postCall.isExecuted()) postCall.cancel();
        PhoenixThread.execute(() -> postBatch(endPoints, failurePolicy));
    }

    private void postBatch(EndPoints endPoints, EgressFailurePolicy failurePolicy) {
        // Prepares a Looper once per executor thread, because myLooper is null only before the
        // first prepare.
        if (Looper.myLooper() == null) Looper.prepare();
        if (!canSendFreely) return;
        if (isSending) return;

        // With batchSize 50 and 120 pending logs the batch holds the first 50; with batchSize 0 it
        // holds all 120.
        List<KoreHashMap<String, Object>> batch =
                copyHead(pendingLogs, batchSize >= 1 ? batchSize : pendingLogs.size());
        BatchResponseListener responseListener =
                new BatchResponseListener(this, batch, endPoints, failurePolicy);

        if (batch == null) {
            pendingLogs.clear();
            Konsole.e("LogQueue", "post handle null", new Exception());
            handleFailure(failurePolicy);
            return;
        }

        if (batch.size() == 0) {
            pendingLogs.clear();
            Konsole.e("LogQueue", "post handle null", new Exception());
            handleFailure(failurePolicy);
            return;
        }

        // One log is sent alone. Several are wrapped as {"data": batch}, which receive unpacks
        // again when it is read back.
        if (batch.size() == 1) {
            postCall = endPoints.sendLog(batch.get(0).serialize(), responseListener);
        } else {
            KoreHashMap<String, Object> map = InternalPools.getMap();
            map.put("data", batch);
            postCall = endPoints.sendBatch(map.serialize(), responseListener);
            InternalPools.returnMap(map);
        }

        if (postCall == null) {
            // Pending logs are kept only when the policy will write them to disk in handleFailure.
            if (!failurePolicy.hasFlag(EgressFailurePolicy.FAILURE_POLICY_BLIT_TO_DISK)) pendingLogs.clear();
            Konsole.e("LogQueue", "post handle null", new Exception());
            handleFailure(failurePolicy);
        }
    }

    /**
     * Each call replaces any running timer. The first post runs after 5 s and later ones every
     * postIntervalMillis, and Timer rejects an interval of zero or below by throwing
     * IllegalArgumentException.
     */
    public void postQueueRoutine(EndPoints endPoints) {
        if (!PhoenixCloud.isReadyToUpload()) return;
        if (!endPoints.canSend()) return;
        if (Schema.hasBeaverIssue()) return;
        if (postTimer != null) postTimer.cancel();
        postTimer = new Timer();
        postTimer.scheduleAtFixedRate(new PostRoutineTask(this, endPoints), 1000 * 5, postIntervalMillis);
    }

    public void stopPostRoutine() {
        if (postTimer != null) {
            postTimer.cancel();
            postTimer = null;
        }
    }

    private KoreHashMap<String, Object> parseMapFromString(String json) throws Exception {
        Type type = new TypeToken<KoreHashMap<String, Object>>() {
        }.getType();
        return GsonUtility.gson.fromJson(json, type);
    }


    private KoreHashMap<String, Object> parseMapFromJson(JSONObject data) throws Exception {
        Type type = new TypeToken<KoreHashMap<String, Object>>() {
        }.getType();
        return GsonUtility.gson.fromJson(String.valueOf(data), type);
    }

    /**
     * Runs on the file-system executor. Each file's list is handed to the worker thread and the
     * file is deleted right after that hand-off. A file that reads as null is deleted unread. An
     * error on one file is logged and the loop goes on, and only a failure to list the directory
     * returns FALSE.
     */
    private Boolean loadFromDiskRoutine() throws Exception {
        try {
            File[] files = FileSystem.getFiles(directory);
            Konsole.d("LogQueue", "LOAD FROM DISK ROUTINE : files:" + files.length);
            for (File file : files) {
                try {
                    file.getName();
                    file.getName();
                    final ArrayList<? extends Map<String, Object>> logs =
                            (ArrayList<? extends Map<String, Object>>) FileSystem.tryReadJSON(file.getPath(), null);

                    if (logs == null) {
                        Konsole.d("LogQueue", "LOAD FROM DISK ROUTINE : NULL LIST");
                        file.delete();
                        continue;
                    }

                    PhoenixThread.execute(() -> receiveLoaded(logs));
                    file.delete();
                    logs.size();
                    file.getName();
                } catch (Exception e) {
                    e.getMessage();
                    file.getName();
                    Konsole.e("LogQueue", "load error : " + e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            String message = e.getMessage();
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    private void receiveLoaded(ArrayList<? extends Map<String, Object>> logs) {
        this.receiveBatch(logs);
    }

    /**
     * A KoreHashMap is passed on as is, and a String or JSONObject is parsed with Gson. Any other
     * Map is copied into a pooled map, and other types are reported and skipped. A parse error
     * yields null, which receive ignores.
     */
    public void receiveBatch(@Nullable Collection data) {
        if (data == null) return;

        synchronized (data) {
            for (Object obj : data) {

                KoreHashMap<String, Object> map;
                if (obj instanceof KoreHashMap) {
                    receive((KoreHashMap) obj);
                    continue;
                } else if (obj instanceof String) {
                    try {
                        map = parseMapFromString((String) obj);
                    } catch (Exception e) {
                        PhoenixErrorChecker.onException("receiveBatch", "error converting string to map", e);
                        map = null;
                    }
                } else if (obj instanceof JSONObject) {
                    try {
                        map = parseMapFromJson((JSONObject) obj);
                    } catch (Exception e) {
                        PhoenixErrorChecker.onException("receiveBatch", "error converting json to map", e);
                        map = null;
                    }
                } else if (obj instanceof Map) {
                    map = InternalPools.getMap();
                    map.putAll((Map) obj);
                } else {
                    PhoenixErrorChecker
                            .onException("receiveBatch", "type error:" + obj, new Exception());
                    continue;
                }

                receive(map);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void receive(@Nullable KoreHashMap<String, Object> map) {
        assertWorkerThread();
        if (map == null || map.isEmpty()) return;

        Object batch = map.get("data");
        boolean isBatch = map.size() == 1
                && batch != null;

        if (isBatch) {
            if (batch instanceof Collection) {
                receiveBatch((Collection) batch);
            } else {
                PhoenixErrorChecker.onException("receive", "error type:" + batch, new Exception());
            }
        } else {
            Object uuid = map.get("uuid");
            if (uuid != null) {
                // duplicates are detected by the uuid's hash code
                boolean isNew = seenUuids.add(uuid.hashCode());
                if (isNew) {
                    pendingLogs.size();
                    Objects.toString(map.get("name"));
                    uuid.toString();
                    enqueue(map);
                } else {
                    Objects.toString(map.get("name"));
                    uuid.toString();
                    uuid.hashCode();
                }
            } else {
                Objects.toString(map.get("name"));
                Objects.toString(uuid);
                // Logs without a uuid are never checked for duplicates.
                enqueue(map);
            }
        }
    }


    /**
     * Returns null for an empty source and otherwise a new list holding the first min(size,
     * source.size()) maps. The maps are shared, not copied, and a size of 0 or less gives an empty
     * list.
     */
    List<KoreHashMap<String, Object>> copyHead(
            @NonNull List<KoreHashMap<String, Object>> source, int size) {
        assertWorkerThread();
        if (source.size() < 1) return null;
        final int pc = source.size();
        final int actualSize = size > pc ? pc : size;

        List<KoreHashMap<String, Object>> destination = new ArrayList<>();
        for (int i = 0; i < actualSize; i++)
            destination.add(source.get(i));
        return destination;
    }

    /**
     * The disk flag wins: with both flags the logs are written and then released. The release flag
     * alone drops pending, in-flight and uuid memory, and with neither flag nothing happens.
     */
    void handleFailure(EgressFailurePolicy failurePolicy) {
        final boolean release = failurePolicy.hasFlag(EgressFailurePolicy.FAILURE_POLICY_RELEASE_FROM_QUEUE);
        final boolean blitToDisk = failurePolicy.hasFlag(EgressFailurePolicy.FAILURE_POLICY_BLIT_TO_DISK);
        if (blitToDisk) {
            blitToDisk(release);
        } else if (release) {
            drop();
        }
    }

    /**
     * This check runs only in debug builds and throws when the caller is not on the PhoenixThread
     * executor.
     */
    private void assertWorkerThread() {
        if (!PhoenixCloud.isDebug()) return;
        Konsole.d("LogQueue", "" + PhoenixThread.isCurrentThreadInExecutor());
        if (!PhoenixThread.isCurrentThreadInExecutor()) {
            throw new RuntimeException("receive running in thread : " + Thread.currentThread().getName());
        }
    }

}
