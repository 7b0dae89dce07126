/*
 * Static facade over an analytics pipeline: one shared instance holds the configuration, while
 * static state holds the active endpoints, API key and LogQueue that events flow into.
 * Builder.build hands setup to PhoenixThread, which creates the instance only once; validate then
 * creates the LogQueue and sets initialized from the endpoints. Events are turned into maps by
 * Schema, numbered by SessionMan and passed to the queue, which posts them on an interval or on
 * demand and writes them to disk on pause. Focus or lifecycle callbacks drive session resume and
 * pause, which start and stop posting and enqueue session start and close records. Once
 * localCollectionDisabled is set, most entry points return without doing work.
 */
package com.miterix;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cynovik.DeviceInfo;
import com.cynovik.FileSystem;
import com.cynovik.Konsole;
import com.cynovik.KoreHashMap;
import com.cynovik.KoreTimeUnit;
import com.cynovik.interfaces.LogSentListener;
import com.cynovik.networkutil.NetworkUtil;
import com.miterix.interfaces.PhoenixErrorListener;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

@SuppressWarnings("ALL")
public class PhoenixCloud {
	static private final boolean assertionsOff = true;
	final public boolean debugMode;

	/**
	 * When true, resumeSession, finishInitialization and onEnable run validation, and onValidate
	 * marks the instance validated.
	 */
	public boolean autoInitialize = true;

	public boolean loadLogsOnResume = true;

	public boolean postOnResume = true;
	/**
	 * Set when focus arrives before any instance exists.
	 */
	public static boolean focusPending = false;

	/**
	 * Passed as the size limit when validate creates the LogQueue.
	 */
	public int maxQueueSize = 12;

	public boolean validated = false;

	public EndPoints configuredEndPoints;

	public EndPoints fallbackEndPoints;
	public Context context;
	public String apiKey;
	public String configuredAppId;
	public LogSentListener logSentListener;

	final public static String VERSION = "1.0.63";

	public static boolean localCollectionDisabled;
	/**
	 * Set only by validate from endPoints.canSend and cleared by manualInitialize; it gates
	 * periodic uploading and most of resumeSession.
	 */
	public static boolean initialized;
	public static PhoenixCloud instance;
	public static String activeApiKey;
	public static String appId;
	public static EndPoints endPoints;
	/**
	 * Created by validate and set to null by shutdown and onQuitting, so every user checks it for
	 * null first.
	 */
	public static LogQueue logQueue;
	public static PushDeliveryStyle pushStyle;

	/**
	 * 45 seconds, handed to LogQueue as 45000 ms.
	 */
	public static final KoreTimeUnit defaultPostInterval = new KoreTimeUnit(45L, TimeUnit.SECONDS);

	public static KoreTimeUnit multitaskGraceInterval = new KoreTimeUnit(60L, TimeUnit.SECONDS);

	public static final KoreTimeUnit defaultGeoIpTimeout = new KoreTimeUnit(30L, TimeUnit.DAYS);

	/**
	 * Copy of the 30-day default; finishInitialization falls back to the default when this reads
	 * as zero.
	 */
	public static final KoreTimeUnit geoIpTimeout = new KoreTimeUnit(defaultGeoIpTimeout);

	public static SessionMan sessionMan = SessionMan.getInstance();

	/**
	 * Named templates looked up by logEvent, getEventTemplate and buildEvent; cleared by shutdown.
	 */
	public static KoreHashMap<String, EventBuilder> eventTemplates = new KoreHashMap<>();

	public final String logsDirectory;

	public PhoenixCloud(Context context, @NonNull String appId,
						 @NonNull String apiKey, boolean isDebug, EndPoints endPoints) {
		this.context = context;
		this.debugMode = isDebug;
		this.configuredEndPoints = endPoints;
		Schema.setContext(context);
		// Logs live in fnx/logs under the app's private files directory.
		logsDirectory = context.getFilesDir() + "/fnx/logs";
		this.apiKey = apiKey;
		this.configuredAppId = appId;
		DeviceInfo.initialize(context);
		// Records that construction ran, so error details report init:true.
		PhoenixErrorChecker.initializePhoenixCalled();
	}

	public static Session getThisSession() {
		return sessionMan.getCurrentSession();
	}

	public static Session getLastSession() {
		return sessionMan.getPreviousSession();
	}

	public static void saveSession() {
		sessionMan.save();
	}

	public static void shutdown() {
		if (localCollectionDisabled) {
			return;
		}

		// The flag is set before any resources are released, so a repeated call returns at the
		// top.
		localCollectionDisabled = true;
		Schema.sDimensions.release();
		Schema.removeDeviceInfoListener();
		eventTemplates.clear();
		// With the queue gone, later enqueueEvent calls drop events, or throw in debug mode.
		logQueue = null;
	}

	public static void loadLogsFromDisk() {
		logQueue.startLoadingFromDisk();
	}

	/**
	 * Closes the current session, starts a new one and enqueues both events.
	 */
	public static void rotateSession() {
		// Without a queue there is nowhere to record the rotation, so the current session is left
		// open.
		if (logQueue == null) {
			return;
		}
		// close returns the closed session under "closed" and its predecessor under "prev", or
		// null; a null result means no new session is started.
		AbstractMap m = sessionMan.close();
		if (localCollectionDisabled || m == null) {
			return;
		}
		Session closedSession = (Session) m.get("closed");
		Session prev = (Session) m.get("prev");
		// These checks run only when assertionsOff is false.
		if (!assertionsOff && closedSession == null) {
			throw new AssertionError();
		}
		if (!assertionsOff && prev == null) {
			throw new AssertionError();
		}

		// The close record is enqueued before start is called, so the queue receives close then
		// start.
		logQueue.receive(Schema.makeSessionClose(closedSession, prev));

		KoreHashMap<String, Object> kmap = sessionMan.start();

		Session startSession = (Session) kmap.get("start");
		// prev is reused for the new session's predecessor; the checks below expect it to be
		// closed and distinct from the new session.
		prev = (Session) kmap.get("prev");

		if (!assertionsOff && startSession == null) {
			throw new AssertionError();
		}
		if (!assertionsOff && prev == null) {
			throw new AssertionError();
		}
		if (!assertionsOff && (prev.closed <= 0L || startSession == prev)) {
			throw new AssertionError();
		}

		// The map goes back to the pool only after both sessions have been read out of it.
		InternalPools.returnMap(kmap);

		logQueue.receive(Schema.makeSessionStart(startSession, prev));
	}

	public static void finishInitialization() {
		Schema.setupDeviceInfoListener();

		// toMillis yields milliseconds despite the variable name; a zero timeout falls back to the
		// 30-day default, 2592000000 ms.
		long geoIpTimeoutDays = geoIpTimeout.toMillis();
		if (geoIpTimeoutDays == 0L) {
			geoIpTimeoutDays = defaultGeoIpTimeout.toMillis();
		}

		Schema.requestGeoIP(geoIpTimeoutDays);

		// Dereferences instance, so this must run after initializeOnce has created it.
		if (instance.autoInitialize) {
			instance.validate(true);
		}
	}

	public static EventBuilder buildEvent(@NonNull String eventName) {
		return buildEvent(eventName, (String) null);
	}

	public static void disableLocalCollection() {
		// Shutdown runs later on PhoenixThread rather than on the caller's thread.
		PhoenixThread.execute(() -> PhoenixCloud.shutdown());
	}

	public static long getBirthDay() {
		return sessionMan.getBirthDay();
	}

	public static EndPoints getEndpoints() {
		return endPoints;
	}

	/**
	 * A registered template is returned as is and shared with other callers; an unknown name gets
	 * a fresh builder.
	 */
	public static EventBuilder getEventTemplate(@NonNull String eventName) {
		EventBuilder builder = eventTemplates.get(eventName);
		if (builder != null) {
			return builder;
		}
		return new EventBuilder(eventName);
	}

	public static PhoenixCloud getInstance() {
		return instance;
	}

	public static LogQueue getLogQueue() {
		return logQueue;
	}

	public static PushDeliveryStyle getPushStyle() {
		return pushStyle;
	}

	/**
	 * Stops loading and posting but keeps the queue and its contents.
	 */
	public static void haltBackgroundProcesses() {
		if (logQueue == null) {
			return;
		}

		logQueue.stopLoadingFromDisk();
		logQueue.stopPostingQueue();
	}

	public static boolean isBornToday() {
		return sessionMan.isBornToday();
	}

	public static boolean isDebug() {
		if (instance == null) {
			new Exception();
			return false;
		}

		return instance.debugMode;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * If this returns true you cannot initialize.
	 */
	public static boolean isLocalCollectionDisabled() {
		return localCollectionDisabled;
	}

	/**
	 * Same flag as isInitialized: ready means validate found endpoints that can send.
	 */
	public static boolean isReadyToUpload() {
		return initialized;
	}

	public static void finishInitializationNow() {
		finishInitialization();
	}

	public static void initialize2(Context context, @NonNull String appId,
								   @NonNull String apiKey, boolean debugMode, EndPoints endPoints) {
		initializeOnce(context, appId, apiKey, debugMode, endPoints);
	}

	public static void receiveEvent(EventBuilder eventBuilder) {
		enqueueEvent(eventBuilder);
	}

	public static void loadLogsOnDisk() {
		if (localCollectionDisabled) {
			return;
		}

		if (logQueue != null) {
			PhoenixThread.execute(() -> loadLogsFromDisk());
		}
	}

	/**
	 * Immediately construct and enqueue a log event
	 *
	 * @param eventName
	 */
	public static void logEvent(@NonNull String eventName) {
		if (localCollectionDisabled) {
			return;
		}

		// A registered template with this name is logged directly instead of building a new event.
		EventBuilder builder = eventTemplates.get(eventName);
		if (builder != null) {
			builder.logNow();
		} else {
			(new EventBuilder(eventName)).logNow();
		}
	}

	/**
	 * @param cloud The PhoenixCloud instance.
	 */
	public static void resumeSessionOf(PhoenixCloud cloud) {
		cloud.resumeSession();
	}

	public static void manualInitialize(String appId, String apiKey) {
		// Cleared first so that validate does not return early on its already-initialized check.
		initialized = false;
		if (localCollectionDisabled) {
			Log.v("PhoenixCloud", "You are trying to manually initialize even tough local collection is disabled.");
			return;
		}
		if (instance == null) {
			Log.v("PhoenixCloud", "Instance failed to make itself!");
			return;
		}
		// Null or empty arguments keep the previously configured values.
		if (appId != null && !appId.isEmpty()) {
			instance.configuredAppId = appId;
		}
		if (apiKey != null && !apiKey.isEmpty()) {
			instance.apiKey = apiKey;
		}
		instance.revalidate();
	}

	public static void applySchemaOverride(Schema.Base base, Object value) {
		Schema.overrideBase(base, value);
	}

	public static PhoenixCloud.Builder newBuilder() {
		return new PhoenixCloud.Builder();
	}

	public static void notifyLogsSent() {
		if (instance.logSentListener != null) {
			instance.logSentListener.onLogsSent();
		}
	}

	public static void notifyPushPreference(PushDeliveryStyle style) {
		pushStyle = style;
	}

	public static void setSchemaValue(Schema.Base base, Object value, boolean setNow) {
		applySchemaValue(base, value, setNow);

	}

	public static void onFocusChanged(boolean hasFocus) {
		// the lifecycle observer handles these changes when it is registered
		if (PhoenixLifecycleObserver.isRegistered()) {
			return;
		}

		Konsole.d("PhoenixCloud", "onFocusChanged " + hasFocus);


		// Before initialization a focus change cannot be applied; only gaining focus is
		// remembered, in focusPending.
		if (instance == null) {
			if (hasFocus) {
				// remember that focus arrived before initialization
				focusPending = true;
				new Exception();
			} else {
				new Exception();
			}
			return;
		}

		// Resume and pause run on PhoenixThread, the same thread the lifecycle bridge uses.
		if (hasFocus) {
			PhoenixThread.execute(() -> instance.resumeSession());
		} else {
			PhoenixThread.execute(() -> pauseSession());
		}
	}

	public static void onQuitting() {
		if (localCollectionDisabled) {
			return;
		}

		// The session is closed, but unlike in rotateSession no close record is enqueued.
		sessionMan.close();
		if (logQueue != null) {
			logQueue.stopLoadingFromDisk();
			logQueue.stopPostingQueue();
			// Pending events are written to disk before the queue reference is dropped, and the
			// flag then blocks further collection.
			logQueue.blitToDisk(false);
			logQueue = null;
		}
		localCollectionDisabled = true;
	}

	/**
	 * @param base   the Schema.Base value to override
	 * @param result
	 */
	public static void overrideSchemaValue(Schema.Base base, @javax.annotation.Nullable Object result) {
		applySchemaValue(base, result, true);
	}

	public static void applySchemaOverrideCallable(Schema.Base base, Callable<Object> function) {
		Schema.overrideBase(base, function);
	}

	public static void panic() {
		if (logQueue != null) {
			logQueue.stopLoadingFromDisk();
			logQueue.stopPostingQueue();
			// Unlike onQuitting, the queue's contents are dropped rather than written to disk, and
			// shutdown is then queued on PhoenixThread.
			logQueue.drop();
		}
		disableLocalCollection();
		Log.v("PhoenixCloud", "Panic!");
	}

	public static boolean hasValue(String string) {
		return string != null && !string.isEmpty();
	}

	public static PhoenixCloud getCurrentInstance() {
		return instance;
	}

	public static void receiveLogEvent(EventBuilder eventBuilder) {
		PhoenixThread.execute(()-> receiveEvent(eventBuilder));
	}

	public static void initializeOnce(@NonNull Context context, @NonNull String appId,
							   @NonNull String apiKey, boolean debugMode, EndPoints endPoints) {

		// Only the first call does anything; later calls with another id or key are ignored, so
		// manualInitialize changes the fields on the existing instance instead.
		if (instance == null) {
			Konsole.d("PhoenixCloud", "INIT " + appId + " " + apiKey + " ");
			AppInfo.setAppID(appId);
			FileSystem.setContext(context);
			NetworkUtil.initialize(context);
			// Sessions are stored under fnx/sessions2, next to the logs directory.
			SessionMan.getInstance().initialize(context, context.getFilesDir() + "/fnx/sessions2");
			instance = new PhoenixCloud(context, appId, apiKey, debugMode, endPoints);
		}
	}


	public static void sendLogsNow() {
		sendLogsNow(EgressFailurePolicy.FAILURE_POLICY_DEFAULT);
	}

	public static void setDimension(String key, Object value) {
		Schema.sDimensions.put(key, value);
	}

	public static void setErrorListener(PhoenixErrorListener errorListener) {
		PhoenixErrorChecker.setListener(errorListener);
	}

	public static void startPeriodicUploading() {
		// Requires a successful validate; otherwise nothing starts.
		if (localCollectionDisabled || !initialized) {
			return;
		}

		if (logQueue != null) {
			logQueue.startPostingQueue(endPoints);
		}
	}

	/**
	 * Only call from PhoenixThread
	 */
	public static void enqueueEvent(EventBuilder eventBuilder) {
		// In debug mode a missing queue is an error; otherwise the event is silently dropped.
		if (logQueue == null) {
			if (isDebug()) {
				throw new RuntimeException("Phoenix not yet initialized");
			}
			return;
		}

		// Only debug mode checks for a missing builder or event name here.
		if ((eventBuilder == null || eventBuilder.getEventName() == null)
				&& isDebug()) {
			throw new RuntimeException("event name is empty");
		}

		if (localCollectionDisabled) {
			if (isDebug())
				Log.v("PhoenixCloud", "Discarding log event : " + eventBuilder.getEventName() +
						",local collection has been disabled");
			return;
		}

		// The event count is incremented only for accepted events, since the rejected cases have
		// returned above.
		KoreHashMap<String, Object> kmap = Schema.makeEvent(eventBuilder,
				sessionMan.incrementEventCount());
		// Template builders keep their maps for reuse; a one-off builder's attribute and dimension
		// maps go back to the pool once Schema has built the event map.
		if (!eventBuilder.isTemplate()) {
			InternalPools.maybeReturn(eventBuilder.getAttributes());
			InternalPools.maybeReturn(eventBuilder.getDimensions());
		}

		logQueue.receive(kmap);
	}

	public static void turnoverSession() {
		PhoenixThread.execute(() -> rotateSession());
	}


	public static void applySchemaValue(Schema.Base base, @javax.annotation.Nullable Object result, boolean setNow) {
		if (localCollectionDisabled) {
			return;
		}
		// true defers the override to PhoenixThread; false applies it at once on the calling
		// thread, which Builder.initializeWith uses because it already runs there.
		if (setNow) {
			PhoenixThread.execute(() -> applySchemaOverride(base, result));
		} else {
			Schema.overrideBase(base, result);
		}
	}

	public static boolean isNonEmpty(String str) {
		// Throws NullPointerException on null, unlike hasValue.
		return !str.isEmpty();
	}

	public static void pauseForBackground() {
		pauseSession();
	}

	/**
	 * Stops posting logs, pauses the session and writes the queue to disk.
	 */
	public static void pauseSession() {
		if (localCollectionDisabled) {
			return;
		}

		if (logQueue != null) {
			// Posting stops before the session is paused, so no upload runs while the queue is
			// written out.
			logQueue.setCanSendFreely(false);
			logQueue.stopPostingQueue();
			logQueue.stopPostRoutine();
		}

		// Failures while pausing the session or writing the queue go to the error listener with a
		// dump of SessionMan and the checker state, rather than being thrown.
		try {

			sessionMan.pause(true);
			if (logQueue != null) {
				logQueue.blitToDisk(false);
				logQueue.resetLoadFromDisk();
			}
		} catch (Exception e) {
			PhoenixErrorChecker.onException("beforeMultitaskOut", sessionMan.toString() + "\n" +
					PhoenixErrorChecker.getDetails(), e);
		}
	}

	public final void revalidate() {
		validate(false);
	}

	public String getClientVersion() {
		return "1.1.0";
	}

	public int getCurrentEventCount() {
		return sessionMan.getEventCount();
	}

	public String getCurrentSessionID() {
		try {
			return getThisSession().ID;
		} catch (Exception e) {
			return "";
		}
	}

	public void onEnable() {
		if (autoInitialize) {
			DeviceInfo.initialize(context);
			revalidate();
		}
	}

	public void onValidate() {
		if (autoInitialize) {
			validated = true;
		}
		if (configuredAppId == null || configuredAppId.isEmpty()) {
			configuredAppId = AppInfo.getAppId();
		}
	}

	public final void validate(final boolean doOnSuccess) {
		// Disabled collection forces initialized to false, so uploading cannot start.
		if (localCollectionDisabled) {
			initialized = false;
			return;
		}
		// An earlier successful run is kept; manualInitialize clears initialized to force a rerun.
		if (initialized) {
			return;
		}
		// an app id starting with '-' falls back to the app id from AppInfo
		if (configuredAppId.isEmpty() || configuredAppId.startsWith("-")) {
			// Example: "" or "-x" both take AppInfo's id, while "abc" is used as given.
			appId = AppInfo.getAppId();
		} else {
			appId = configuredAppId;
		}
		// URI checks run only in debug mode.
		if (isDebug()) {
			if (configuredEndPoints != null) {
				configuredEndPoints.preValidateURIs();
			}
			if (fallbackEndPoints != null) {
				fallbackEndPoints.preValidateURIs();
			}
		}

		// A missing app id or API key returns with initialized still false and no new queue.
		if (!isNonEmpty(appId)) {
			return;
		}
		if (!hasValue(apiKey)) {
			return;
		}

		endPoints = configuredEndPoints;
		activeApiKey = apiKey;
		endPoints.setKey(activeApiKey);
		// initialized reflects whether the endpoints report that they can send; the queue is
		// created either way, with a 45000 ms interval and maxQueueSize as its limit.
		initialized = endPoints.canSend();
		logQueue = new LogQueue(logsDirectory, defaultPostInterval.toMillis(), maxQueueSize);
	}

	public final void resumeSession() {
		if (localCollectionDisabled) {
			return;
		}

		// Captured before start so that the close record below can name the session that came
		// before prevSession.
		Session lastSession = sessionMan.getPreviousSession();
		Session prevSession;
		Session startSession;
		KoreHashMap<String, Object> map = sessionMan.start();
		startSession = (Session) map.get("start");
		prevSession = (Session) map.get("prev");
		InternalPools.returnMap(map);
		// Saving is handed to PhoenixThread with a 1000L argument instead of running inline.
		PhoenixThread.execute(() -> saveSession(), 1000L);

		PhoenixErrorChecker.startSessionCalled(startSession);

		PhoenixErrorChecker.checkAfterMultiTaskInSession(startSession);

		if (Schema.hasBeaverIssue()) {
			Schema.initBaseLog(context);
		}
		if (autoInitialize) {
			validate(true);
		}
		// Without a successful validate, the session still starts locally, but no loading, posting
		// or session records happen.
		if (!initialized) {
			return;
		}

		// initialized becomes true only alongside queue creation in validate, and the paths that
		// null the queue also disable collection, which returns at the top.
		if (loadLogsOnResume) {
			logQueue.startLoadingFromDisk();
		}

		if (postOnResume) {
			Konsole.e("PhoenixCloud", "startPostingQueue afterMultitaskIn");
			logQueue.setCanSendFreely(true);
			logQueue.startPostingQueue(endPoints);
		}

		// the same session object means the session was resumed, not newly started
		if (startSession != prevSession) {
			if (prevSession != null) {
				// a closed previous session is logged as closed before the new start
				if (prevSession.getClosedAt() > 0L) {
					logQueue.receive(Schema.makeSessionClose(prevSession, lastSession));
					logQueue.receive(Schema.makeSessionStart(startSession, prevSession));
				} else {
					// An open previous session gets no close record.
					logQueue.receive(Schema.makeSessionStart(startSession, prevSession));
				}
			} else {
				// A session with no predecessor gets only a start record.
				logQueue.receive(Schema.makeSessionStart(startSession, prevSession));
			}
		}

	}

	/**
	 * Construct an event for logging at a later time or multiple times.
	 */
	public static EventBuilder buildEvent(@NonNull String eventName, @Nullable String templateName) {
		// A named template is cloned under the new event name; a null or unknown template name
		// gives a plain builder.
		if (templateName != null) {
			EventBuilder tbuilder = eventTemplates.get(templateName);
			if (tbuilder != null) {
				return tbuilder.makeClone(eventName);
			}
		}
		return new EventBuilder(eventName);
	}

	public static void overrideSchemaValue(Schema.Base base, Callable<Object> function) {
		// Defaults to applying on PhoenixThread.
		overrideSchemaValue(base, function, true);
	}

	public static void sendLogsNow(EgressFailurePolicy policy) {
		if (localCollectionDisabled) {
			return;
		}

		if (logQueue != null) {
			// Posts the whole queue at once with the given policy; sendLogsNow() with no argument
			// uses the default policy.
			logQueue.postQueueNow(endPoints, policy);
		}
	}

	/**
	 * @param base attribute name
	 * @param f    custom Callable that supplies the value
	 * @param now  when true, the override is applied on the PhoenixThread
	 */
	public static void overrideSchemaValue(Schema.Base base,
											Callable<Object> f,
											boolean now) {
		if (localCollectionDisabled) {
			return;
		}

		if (now) {

			PhoenixThread.execute(() ->
					applySchemaOverrideCallable(base, f));
		} else {
			Schema.overrideBase(base, f);
		}
	}

	public static void startPeriodicUploading(long postEveryMsecs) {
		if (localCollectionDisabled || !initialized) {
			return;
		}

		if (logQueue != null) {
			// Posting is stopped before the interval changes, so the restart uses the new period.
			logQueue.stopPostingQueue();
			logQueue.setPostInterval(postEveryMsecs);
			logQueue.startPostingQueue(endPoints);
		}
	}

	/**
	 * Construct an event for logging at a later time or multiple times.
	 */
	public static EventBuilder buildEvent(@NonNull String eventName, EventBuilder template) {
		// A template with no event name is ignored and a plain builder is returned.
		if (template.getEventName() != null) {
			return template.makeClone(eventName);
		}
		return new EventBuilder(eventName);
	}

	/**
	 * Construct and immediately enqueue a log event.
	 *
	 * @param eventName
	 * @param attributes key/value pairs to be entered to accompany the
	 *                   eventName.
	 */
	public static void logEvent(@NonNull String eventName, @javax.annotation.Nullable Map<String, Object> attributes) {
		if (localCollectionDisabled) {
			return;
		}

		(new EventBuilder(eventName, attributes)).logNow();
	}

	/**
	 * Collects settings before setup; build hands them to initializeWith on PhoenixThread.
	 */
	public static class Builder {
		public boolean staticEventsEnabled;
		public KoreHashMap<Schema.Base, Object> schemaOverrides;
		public boolean testEndPoints = false;
		public KoreTimeUnit multitaskGraceInterval;
		public boolean debugMode = false;
		public Debugger.DebugLogListener debugListener;

		public final EndPoints buildEndPoints() {
			// testEndPoints wins over debugMode; test and debug both use the test send paths, test
			// through EndPointsTest, while production uses the raw-data send paths.
			if (testEndPoints) {
				return new EndPointsTest("https://api.analytics.example/analytics/verifyApiKey",
						"https://api.analytics.example/analytics/sendTest",
						"https://api.analytics.example/analytics/sendBatchTest",
						"https://api.analytics.example/analytics/getBirthdate");
			} else if (debugMode) {
				return new EndPoints("https://api.analytics.example/analytics/verifyApiKey",
						"https://api.analytics.example/analytics/sendTest",
						"https://api.analytics.example/analytics/sendBatchTest",
						"https://api.analytics.example/analytics/getBirthdate");
			}

			return new EndPoints("https://api.analytics.example/analytics/verifyApiKey",
					"https://api.analytics.example/analytics/sendRawData",
					"https://api.analytics.example/analytics/sendRawDataBatch",
					"https://api.analytics.example/analytics/getBirthdate");

		}

		public Builder() {
			// PhoenixThread must exist before build or any other call schedules work on it.
			PhoenixThread.initialize();
			schemaOverrides = new KoreHashMap<>();
		}

		public void build(@NonNull Application application, @NonNull String appId,
						  @NonNull String APIKey) {

			PhoenixThread.execute(() -> initializeWith(application, appId, APIKey));
		}

		public final void initializeWith(Application application, String appId,
									String APIKey) {

			if (this.debugListener != null) {
				Debugger.listener = this.debugListener;
			}
			if (multitaskGraceInterval != null) {
				PhoenixCloud.multitaskGraceInterval = multitaskGraceInterval;
			}

			PhoenixTime.initialize(application);
			// Creates the instance only on the first setup.
			PhoenixCloud.initialize2(application, appId, APIKey, debugMode, buildEndPoints());
			// finishInitialization needs the instance created just above.
			if (staticEventsEnabled) {
				PhoenixCloud.finishInitializationNow();
			}
			// Overrides are applied directly, because this method already runs on PhoenixThread
			// when reached through build.
			for (Schema.Base key : schemaOverrides.keySet()) {
				PhoenixCloud.setSchemaValue(key, schemaOverrides.get(key), false);
			}

			// The bridge is attached only when the lifecycle observer is registered, and pending
			// states are then triggered through it.
			if (PhoenixLifecycleObserver.isRegistered()) {
				PhoenixLifecycleObserver.setListener(new LifecycleBridge(this));
				PhoenixLifecycleObserver.triggerPendingStates();

			}

		}

		public Builder overrideSchemaValue(Schema.Base base, Object value) {
			this.schemaOverrides.put(base, value);
			return this;
		}

		/**
		 * @param listener receives debug log messages
		 */
		public Builder setDebugListener(Debugger.DebugLogListener listener) {
			this.debugListener = listener;
			return this;
		}

		/**
		 * Debug mode sends to the test endpoints and enables debug checks.
		 *
		 * @param turnOn default false
		 */
		public Builder setDebugMode(boolean turnOn) {
			this.debugMode = turnOn;
			return this;
		}

		public Builder setErrorListener(PhoenixErrorListener errorHandler) {
			// Sets the listener right away on the shared checker, not at build time.
			PhoenixErrorChecker.setListener(errorHandler);
			return this;
		}

		public Builder setMultitaskGraceInterval(KoreTimeUnit timeUnit) {
			multitaskGraceInterval = timeUnit;
			return this;
		}

		/**
		 * Set the endpoints to the testing / staging endpoints instead
		 * of production.
		 */
		public Builder setTestEndPoint(boolean alpha) {
			this.testEndPoints = alpha;
			return this;
		}

		/**
		 * When enabled, initialization also sets up device info and requests
		 * the geo IP right away.
		 */
		public Builder setupStaticEvents(boolean useStatic) {
			this.staticEventsEnabled = useStatic;
			return this;
		}
	}

}
