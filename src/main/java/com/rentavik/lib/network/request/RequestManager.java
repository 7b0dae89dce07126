package com.rentavik.lib.network.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.rentavik.lib.downloadtracker.TrackDownloadRequest;
import com.rentavik.lib.persistance.ResponseSaver;
import com.rentavik.lib.ui.RentavikView;
import com.rentavik.lib.util.LoggerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides various http request calls.
 */
public final class RequestManager {

    static final LoggerExt LOG = LoggerExt.getInstance();

    static final String TAG = RequestManager.class.getSimpleName();

    private static ConnectivityManager sConnectivityManager;

    private static TelephonyManager sTelephonyManager;

    /**
     * Used to react on changing of wi-fi/carrier network state
     */
    private static BroadcastReceiver sNetworkStateReceiver;

    /**
     * Registry of views waiting of network appearance.
     */
    static final List<RentavikView> VIEWS = new ArrayList<RentavikView>(10);

    /**
     * Registers listeners for wi-fi network and carrier appearing or
     * disappearing.
     * <p/>
     * A purpose is to watch appearing of wi-fi/carrier link to resume ad content
     * fetching after it was suspended during absent connectivity.
     * 
     * @param aContext
     *            a context object
     */
    public static synchronized void initRquestManager(final Context aContext) {
        // Must run before the receiver exists, because onReceive relies on isOnline, which reports
        // offline while no ConnectivityManager is cached.
        initCore(aContext);
        // The application context outlives any activity; shutdown unregisters through the
        // application context too, so both sides use the same context.
        Context context = aContext.getApplicationContext();
        // Only the first call registers a receiver; later calls reuse it until shutdown clears the
        // field.
        if (null == sNetworkStateReceiver) {
            sNetworkStateReceiver = new BroadcastReceiver() {

                /**
                 * On every elementary state change of wi-fi/carrier a content
                 * fetching is attempted or resumed properly.
                 */
                @Override
                public void onReceive(Context aContext, Intent aIntent) {
                    // The connectivity broadcast arrives on both connect and disconnect, so the
                    // current state is queried again here.
                    if (RequestManager.isOnline()) {
                        LOG.logDebug(TAG, "Network connected. Resuming autorefresh if any...");
                        for (RentavikView view : VIEWS) {
                            // Only views with a positive session life are restarted; a view with
                            // zero or negative life stays idle after reconnecting.
                            if (view.getDefaultSessionLife() > 0L) {
                                view.startDelayedRequest();
                            }
                        }
                    } else {
                        LOG.logDebug(TAG, "Network disconnected.");
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(sNetworkStateReceiver, filter);
        }

    }

    /**
     * @return {@link RequestManager$ConnectionInfo} as an information about actual connected
     *         state
     */
    public static RequestManager$ConnectionInfo getConnectionInfo() {
        // Fallback when there is no manager, no active network, or a type other than wifi or
        // mobile: empty type name, "unknown" subtype, code 0. Wifi yields 2, mobile yields 1.
        RequestManager$ConnectionInfo connInfo = new RequestManager$ConnectionInfo("", "unknown", 0);

        if (sConnectivityManager != null) {
            NetworkInfo activeNetInfo = sConnectivityManager.getActiveNetworkInfo();

            if (activeNetInfo != null) {
                int type = activeNetInfo.getType();

                if (type == ConnectivityManager.TYPE_WIFI) {
                    connInfo = new RequestManager$ConnectionInfo(activeNetInfo.getTypeName(), activeNetInfo
                            .getSubtypeName(), 2);
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    connInfo = new RequestManager$ConnectionInfo(activeNetInfo.getTypeName(), activeNetInfo
                            .getSubtypeName(), 1);
                }
            }
        }
        return connInfo;
    }

    /**
     * @param aRentavikView
     *            a view to resume when network appears
     */
    public static void addToNetworkStateWatcher(RentavikView aRentavikView) {
        // Keeps the list free of duplicates by equals, so one reconnect restarts each view once.
        if (!VIEWS.contains(aRentavikView)) {
            VIEWS.add(aRentavikView);
        }
    }

    public static void removeFromNetworkStateWatcher(RentavikView aRentavikView) {
        VIEWS.remove(aRentavikView);
    }

    /**
     * Frees object's references and allocated system resources.
     * 
     * @param context
     *            a context object
     */
    public static synchronized void shutdown(final Context context) {
        // Unregisters through the application context, matching registration in initRquestManager.
        if (sNetworkStateReceiver != null) {
            LOG.logInfo(TAG, "Unregistering network receiver...");
            context.getApplicationContext().unregisterReceiver(sNetworkStateReceiver);
        }
        // Clearing both fields lets the next initRquestManager call fetch the manager again and
        // register a fresh receiver.
        sNetworkStateReceiver = null;
        sConnectivityManager = null;
    }

    /**
     * Initialises this singleton with application's context
     * 
     * @param aContext
     *            a context instance
     */
    private static void initCore(Context aContext) {
        // System services are fetched once per process; later calls with other contexts reuse the
        // cached managers.
        Context context = aContext.getApplicationContext();
        if (null == sConnectivityManager) {
            String serviceName = Context.CONNECTIVITY_SERVICE;
            sConnectivityManager = (ConnectivityManager)context.getSystemService(serviceName);
        }
        if (null == sTelephonyManager) {
            String serviceName = Context.TELEPHONY_SERVICE;
            sTelephonyManager = (TelephonyManager)context.getSystemService(serviceName);
        }
    }

    /**
     * Tells if application has access to network.
     * 
     * @return <code>true</code> if target feature is enabled and
     *         <code>false</code> otherwise
     */
    public static boolean isOnline() {
        boolean res = false;
        if (sConnectivityManager != null) {
            NetworkInfo netInfo = sConnectivityManager.getActiveNetworkInfo();
            // A network that is still connecting already counts as online.
            res = netInfo != null && netInfo.isConnectedOrConnecting();
        }
        return res;
    }

    /**
     * Fires a request to a server.
     * 
     * @param aDto
     *            a request's data in an object with all required data to be
     *            bound to a request
     * @param canBeAborted
     *            {@code true} if request can be aborted, otherwise {@code false}
     * @return a task in which ad response will be received or {@code null} in
     *         case of absence of connection (in that case a callback method of
     *         passed data object will also be called)
     */
    public static AbortableAsyncTask makeAdRequest(RequestManager$RequestDataObject aDto, boolean canBeAborted) {
        AbortableAsyncTask res = null;
        // When offline, no task is created: the caller gets null and the callback gets
        // onNoConnection instead.
        if (isOnline()) {
            RentavikRequestTask task = new RentavikRequestTask(aDto.mObjectToPost, aDto.mUri,
                    aDto.mTargetClass, aDto.mRentavikViewId);
            task.setCanBeAborted(canBeAborted);
            res = execute(task, aDto);
        } else {
            onNoConnection(aDto.mCallback);
        }
        return res;
    }

    /**
     * Fires a request to a server to fetch info about servers to communicate
     * with.
     * 
     * @param aDto
     *            a request's data in an object with all required data to be
     *            bound to a request
     * @return a task in which ad response will be received
     */
    public static AbortableAsyncTask makeIpListRequest(RequestManager$RequestDataObject aDto) {
        AbortableAsyncTask res = null;
        if (isOnline()) {
            DownloadServerListTask task = new DownloadServerListTask(
                    aDto.mObjectToPost, aDto.mUri, aDto.mTargetClass, aDto.mRentavikViewId);
            // A host provider is only applied when the caller supplied one.
            if (null != aDto.mHostProvider) {
                task.setHostProvider(aDto.mHostProvider);
            }
            res = execute(task, aDto);
        } else {
            onNoConnection(aDto.mCallback);
        }
        return res;
    }

    /**
     * Fires a request to a specific server to track an event.
     * 
     * @param aUriHost
     *            an URI host name
     * @param aUriPath
     *            an URI path
     * @return a task in which ad response will be received or {@code null} in
     *         case of absence of connection
     */
    public static AbortableAsyncTask makeTrackEventRequest(String aUriHost, String aUriPath) {
        AbortableAsyncTask res = null;
        // A null host returns null without logging and without any callback.
        if (null != aUriHost) {
            if (isOnline()) {
                SingleHostRequest shRequest = new SingleHostRequest(aUriHost, aUriPath);
                // Event tracking requests are never abortable.
                shRequest.setCanBeAborted(false);
                res = (AbortableAsyncTask) shRequest.execute();
            } else {
                // Tracking has no callback, so only the warning is logged.
                onNoConnection(null);
            }
        }
        return res;
    }

    /**
     * Starts execution of concrete request task reraising it to callback.
     * 
     * @param aTask
     *            a request task
     * @param aDto
     *            a request's data
     * @return a result value
     */
    private static AbortableAsyncTask execute(RentavikRequestTask aTask,
            final RequestManager$RequestDataObject aDto) {
        // The callback is attached before execution starts, so it is in place for every result of
        // the task.
        aTask.setCallback(aDto.mCallback);
        AbortableAsyncTask res = (AbortableAsyncTask) aTask.execute();
        return res;
    }

    /**
     * This method is a reaction on case when requirement for ads can't be be
     * satisfied. In this case an implementation of request callback if there is
     * any is notified properly.
     * 
     * @param aCallback
     *            a request callback
     */
    private static void onNoConnection(IRequestCallback aCallback) {
        LOG.logWarning(TAG, "No network connection available. Can not call for ads.");
        if (null != aCallback) {
            aCallback.onNoConnection();
        }
    }

    /**
     * Internal cache of loaded ad responses.
     */
    private final ResponseSaver mResponseSaver;

    /**
     * Set once loading of the cached response has been started, so the cache
     * is read only once per instance.
     */
    private boolean mCachedLoaded;

    /**
     * Constructs an instance bound to specific context and publisher id.
     * 
     * @param aContext
     *            a context, which is stored internally as application-wide.
     * @param aAppId
     *            an application's id
     */
    public RequestManager(Context aContext, String aAppId) {
        // Only the application context is kept, so this instance does not hold an activity.
        this.mResponseSaver = new ResponseSaver(aContext.getApplicationContext(), aAppId);
    }

    /**
     * Fires a request to a server.
     * 
     * @param aDto
     *            a request's data
     * @return a task in which ad response will be received
     */
    public IAbortableRequest makeAdRequest(RequestManager$RequestDataObject aDto) {
        IAbortableRequest res;
        // The first call per instance may serve a cached response. Once loading has started, every
        // later call goes to the network as an abortable request. If loading is not allowed, the
        // flag stays false and is checked again on the next call.
        if (!mCachedLoaded && mResponseSaver.isAllowedToLoad()) {
            RequestManager$LoadResponseTask task = new RequestManager$LoadResponseTask(aDto, mResponseSaver, this);
            res = task;
            task.execute();
            mCachedLoaded = true;
        } else {
            res = makeAdRequest(aDto, true);
        }
        return res;
    }

    /**
     * @return an internal cache of loaded ad responses.
     */
    public ResponseSaver getResponseSaver() {
        return this.mResponseSaver;
    }

    /**
     * Fires a request to a server to track in-process download.
     * 
     * @param aContext
     *            an application context
     * @param aUri
     *            a URI or request
     * @param aUriSuffix
     *            a suffix to URI
     * @param aCallback
     *            a callback to call on specific events during download / unpacking
     * @return a task in which a processing response will be received, or <code>null</code> if
     *            there is no connection
     */
    public static AbortableAsyncTask makeDownloadTrackRequest(Context aContext, String aUri,
            String aUriSuffix, IRequestCallback aCallback) {
        // This static entry point may run before initRquestManager; initCore caches the managers
        // so isOnline does not report offline merely for lack of init.
        RequestManager.initCore(aContext);
        AbortableAsyncTask res = null;
        if (RequestManager.isOnline()) {
            TrackDownloadRequest dto =
                new TrackDownloadRequest(aUriSuffix, aContext, aUri);
            dto.setCallback(aCallback);
            // Download tracking is never abortable.
            dto.setCanBeAborted(false);
            res = (AbortableAsyncTask) dto.execute();
        } else {
            onNoConnection(aCallback);
        }
        return res;
    }

}
