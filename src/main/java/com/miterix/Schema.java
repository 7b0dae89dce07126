/*
 * Builds the key/value maps that are sent as analytics logs: events, session starts and session
 * closes. makeBaseLog is the common entry point. It takes a pooled map, unions in the static base
 * properties held in sBaseLog, or queues the map in pendingLogs while initBaseLog has not yet run.
 * It then evaluates the dynamic callables and stamps the log type and time. initBaseLog fills
 * sBaseLog from app and device info, back-fills every queued log and sets pendingLogs to null, so
 * later logs union sBaseLog directly. Device property changes reach sBaseLog through
 * propertyListener once setupDeviceInfoListener registers it, and custom dimensions gather in the
 * shared sDimensions and are copied into every log built here.
 */
package com.miterix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.cynovik.DeviceInfo;
import com.cynovik.FileSystemAsync;
import com.cynovik.Konsole;
import com.cynovik.KoreHashMap;
import com.cynovik.core.SystemInfo;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nonnull;

public class Schema {
  //region Schema.Base

  /**
   * Please try to order so that the keys are in alphabetical order.
   */
  public enum Base {
    /**
     * Ids run from 1 to 31 in the same order as the alphabetical keys; the other enums below
     * continue the numbering.
     */
    ADVERTISING_ID(1, "advertising_id"),
    ANDROID_ID(2, "android_id"),
    APP_VER(3, "app_ver"),
    AT(4, "at"),
    AT_MILLIS(5, "at_millis"),
    BIRTH_DATE(6, "birth_date"),
    BRAND(7, "brand"),
    BROWSER(8, "browser"),
    BUNDLE_ID(9, "bundle_id"),
    CARRIER(10, "carrier"),
    CITY_NAME(11, "city_name"),
    COUNTRY(12, "country"),
    DATA_CONN(13, "data_conn"),
    DEVICE_NEW(14, "device_new"),
    DEVICE_TIMEZONE(15, "device_timezone"),
    DEVICE_UUID(16, "device_uuid"),
    GOOGLE_ADVERTISING_ID(17, "google_advertising_id"),
    HAS_PUSH(18, "has_push"),
    INSTALL_UUID(19, "install_uuid"),
    LANGUAGE(20, "language"),
    LIBRARY_VER(21, "library_ver"),
    LIMIT_ADVERTISING(22, "limit_advertising"),
    MODEL(23, "model"),
    OS_VER(24, "os_ver"),
    PLATFORM(25, "platform"),
    PUSH_STATUS(26, "push_status"),
    REGION(27, "region"),
    SESSION_UUID(28, "session_uuid"),
    TYPE(29, "type"),
    USER_TYPE(30, "user_type"),
    UUID(31, "uuid");

    /**
     * Numeric id of the field; only Extras exposes it through a getter here.
     */
    public int id;
    public String key;

    Base(int id, String key) {
      this.id = id;
      this.key = key;
    }

    /**
     * Builds a new array on each call, listing all 31 constants in declaration order.
     */
    public static Base[] allValues() {
      // TODO: Shouldn't this just return values()?
      Base[] ret = {ADVERTISING_ID,
          ANDROID_ID,
          APP_VER,
          AT,
          AT_MILLIS,
          BIRTH_DATE,
          BRAND,
          BROWSER,
          BUNDLE_ID,
          CARRIER,
          CITY_NAME,
          COUNTRY,
          DATA_CONN,
          DEVICE_NEW,
          DEVICE_TIMEZONE,
          DEVICE_UUID,
          GOOGLE_ADVERTISING_ID,
          HAS_PUSH,
          INSTALL_UUID,
          LANGUAGE,
          LIBRARY_VER,
          LIMIT_ADVERTISING,
          MODEL,
          OS_VER,
          PLATFORM,
          PUSH_STATUS,
          REGION,
          SESSION_UUID,
          TYPE,
          USER_TYPE,
          UUID};
      return ret;
    }

    public String getName() {
      return this.key;
    }

    /**
     * Static form of getName, used wherever a log map is filled with this field.
     */
    public static String keyOf(Base v) {
      return v.key;
    }
  }
  //endregion

  //region Schema.Event
  public enum Event {
    /**
     * Ids continue at 32 and 33 after Base.
     */
    NAME(32, "name"),
    NTH(33, "nth");

    public int id;
    public String key;

    Event(int id, String key) {
      this.id = id;
      this.key = key;
    }

    public static Event[] allValues() {
      // TODO: Shouldn't this just return values()?
      Event[] ret = {NAME, NTH};
      return ret;
    }

    public String getName() {
      return this.key;
    }

    public static String keyOf(Event v) {
      return v.key;
    }
  }
  //endregion

  //region Schema.SessionStart
  public enum SessionStart {
    /**
     * Ids 34 to 38; the two LAST_SESSION entries are also reused by SessionClose.
     */
    FIRST_SESSION_TODAY(34, "first_session_today"),
    LAST_SESSION_ENDED(35, "last_session_ended"),
    LAST_SESSION_STARTED(36, "last_session_started"),
    SEC_SINCE_LAST_SESSION(37, "sec_since_last_session"),
    SESSION_STARTED(38, "session_started");

    public int id;
    public String key;

    SessionStart(int id, String key) {
      this.id = id;
      this.key = key;
    }

    public static SessionStart[] allValues() {
      // TODO: Shouldn't this just return values()?
      SessionStart[] ret = {FIRST_SESSION_TODAY,
          LAST_SESSION_ENDED,
          LAST_SESSION_STARTED,
          SEC_SINCE_LAST_SESSION,
          SESSION_STARTED};
      return ret;
    }

    public String getName() {
      return this.key;
    }

    public static String keyOf(SessionStart v) {
      return v.key;
    }
  }
  //endregion

  //region Schema.SessionClose
  public enum SessionClose {
    /**
     * SESSION_ENDED and SESSION_STARTED repeat ids 35 and 36 and the keys of SessionStart's
     * LAST_SESSION_ENDED and LAST_SESSION_STARTED. As a result, close logs write the previous
     * session's bounds under the same names as start logs.
     */
    CLOSED_AT(39, "closed_at"),
    SESSION_ENDED(35, "last_session_ended"),
    SESSION_STARTED(36, "last_session_started"),
    TOTAL_SESSION_SEC(42, "total_session_sec");

    public int id;
    public String key;

    SessionClose(int id, String key) {
      this.id = id;
      this.key = key;
    }

    public static SessionClose[] allValues() {
      // TODO: Shouldn't this just return values()?
      SessionClose[] ret =
          {CLOSED_AT, SESSION_ENDED, SESSION_STARTED, TOTAL_SESSION_SEC};
      return ret;
    }

    public String getName() {
      return this.key;
    }

    public static String keyOf(SessionClose v) {
      return v.key;
    }
  }
  //endregion

  //region Schema.Extras
  public enum Extras {
    /**
     * Ids 43 and 44, under which event attributes and custom dimensions are nested.
     */
    CUSTOM(43, "custom"),
    CUSTOM_DIMENSIONS(44, "custom_dimensions");

    public int id;
    public String key;

    Extras(int id, String key) {
      this.id = id;
      this.key = key;
    }

    public static Extras[] allValues() {
      // TODO: Shouldn't this just return values()?
      Extras[] ret = {CUSTOM, CUSTOM_DIMENSIONS};
      return ret;
    }

    public String getName() {
      return this.key;
    }

    /**
     * The id of CUSTOM feeds customDimensionCap.
     */
    public static int getId(Extras v) {
      return v.id;
    }

    public static String getKey(Extras v) {
      return v.key;
    }
  }
  //endregion

  //region Schema fields
  public static final int customDimensionCap = (int) (Extras.getId(Extras.CUSTOM) * 1.3f);
  /**
   * Shared across all logs: dimensions passed with any event stay here and are added to every
   * later event, start and close log.
   */
  protected static DimensionMap sDimensions = new DimensionMap();
  /**
   * Static fields copied into each log once initBaseLog has run; putBaseProperty and overrideBase
   * change it afterwards.
   */
  protected static KoreHashMap<String, Object> sBaseLog = new KoreHashMap<>();
  /**
   * Null until the first getDynamicBase call builds it.
   */
  protected static KoreHashMap<String, Callable<Object>> sDynamicBase = null;
  /**
   * Result of the geoip request.
   */
  public static String geoIpResult = null;

  /**
   * Logs created before {@code sBaseLog} is initialized.  When initialization completes, each
   * pending log is filled in with the keys from {@code sBaseLog}, and the field is set to null.
   */
  @Nullable
  public static List<KoreHashMap<String, Object>> pendingLogs = new ArrayList<>();
  /**
   * Used by currentNetworkType to reach the connectivity service, so it must be set before logs
   * are built.
   */
  public static Context appContext;
  /**
   * Forwards each device property change to putBaseProperty, so new values reach sBaseLog while
   * the listener is registered.
   */
  public static DeviceInfo.LittleBirdie.PropertyListener propertyListener = new DeviceInfo.LittleBirdie.PropertyListener() {
    @Override
    public void onPropertyUpdated(@NonNull String key, @Nullable Object value) {
      Schema.updateBaseProperty(key, value);
    }
  };
  //endregion

  //region Schema methods
  public static boolean hasBeaverIssue() {
    // True while pendingLogs is non-null, that is, until initBaseLog(Context, boolean) has
    // finished.
    return Schema.pendingLogs != null;
  }

  /**
   * Sets the field {@link #geoIpResult} and returns the value.
   */
  public static String setGeoIpResult(String geoIpResult) {
    Schema.geoIpResult = geoIpResult;
    return geoIpResult;
  }

  /**
   * Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
   */
  public static long toSeconds(long millis) {
    return millis / 1000;
  }

  /**
   * Stores the context first so that the network-type callable can work, then initializes without
   * overriding existing values.
   */
  public static void initBaseLog(Context context) {
    setContext(context);
    initBaseLog(context, false);
  }

  /**
   * Creates a formatter on each call and renders in GMT; the epoch instant, for example, becomes
   * 1970-01-01 00:00:00 +0000.
   */
  public static String formatDate(Date date) {
    SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return dateFormat.format(date);
  }

  @Nonnull
  public static KoreHashMap<String, Object> makeEvent(EventBuilder event, int seq) {
    // A Date is an instant, so the UTC calendar only fixes the moment; the text form comes from
    // formatDate in GMT.
    Date now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
    KoreHashMap<String, Object> event1 = makeBaseLog("e", now);
    event1.put(Event.keyOf(Event.NAME), event.getEventName());
    event1.put(Event.keyOf(Event.NTH), seq);
    // PhoenixCloud.getThisSession() must not return null here, or this line throws.
    event1.put(Base.keyOf(Base.SESSION_UUID), PhoenixCloud.getThisSession().ID);

    // Attributes with null values are dropped. The custom entry is added only when at least one
    // attribute map entry exists, even if every value turns out to be null.
    if(event.getAttributes()!=null && !event.getAttributes().isEmpty()) {
      AbstractMap<String, Object> map = InternalPools.getMap();
      for (Map.Entry<String, Object> entry : event.getAttributes().entrySet()) {
        if (entry.getValue() == null) continue;
        map.put(entry.getKey(), entry.getValue());
      }
      event1.put(Extras.getKey(Extras.CUSTOM), map);
    }

    // Event dimensions are written into the shared sDimensions rather than only into this log, so
    // they persist into later logs.
    if (event.getDimensions() != null) {
      for (Map.Entry<String, Object> entry : event.getDimensions().entrySet()) {
        sDimensions.put(entry.getKey(), entry.getValue());
      }
    }
    addCustomDimensions(event1);

    return event1;
  }

  @Nonnull
  public static KoreHashMap<String, Object> makeBaseLog(String type,
                                                     Date timestamp) {
    KoreHashMap<String, Object> ret = InternalPools.getMap();
    // Reads pendingLogs once so that the null check and the add use the same list, even if
    // initBaseLog clears the field in between.
    List<KoreHashMap<String, Object>> logs = pendingLogs;
    if (logs != null) {
      // A queued log gets no base fields now; initBaseLog unions them in later. Dynamic fields,
      // type and time are still set below.
      logs.add(ret);
    } else {
      ret.union(sBaseLog);
    }

    for (Map.Entry<String, Callable<Object>> entry : getDynamicBase()
        .entrySet()) {
      try {

        // A null callable, or one that returns null, leaves the key out. An exception is logged
        // and only skips that key.
        if (entry.getValue() == null ||
                entry.getValue().call() == null) {
          continue;
        }
        // Dynamic values are put after the base union, so for logs made after initialization they
        // replace a base value with the same key.
        ret.put(entry.getKey(), entry.getValue().call());
      } catch (Exception e) {
        Konsole.e("com.miterix.Schema", "makeBaseLog error", e);
      }
    }

    // Type and time are written last, so they replace any same-named entry from the base or
    // dynamic maps.
    ret.put(Base.keyOf(Base.TYPE), type);
    ret.put(Base.keyOf(Base.AT), formatDate(timestamp));
    ret.put(Base.keyOf(Base.AT_MILLIS), timestamp.getTime());

    return ret;
  }

  /**
   * Values computed each time a log is made, created on first use.
   */
  @Nonnull
  public static KoreHashMap<String, Callable<Object>> getDynamicBase() {
    // Built lazily with five entries. overrideBase may later add, replace or remove entries.
    if (sDynamicBase == null) {
      sDynamicBase = new KoreHashMap<>();
      sDynamicBase.put(Base.keyOf(Base.DATA_CONN),
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              return currentNetworkType();
            }
          });

      sDynamicBase.put(Base.keyOf(Base.HAS_PUSH),
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              return isPushEnabled();
            }
          });

      sDynamicBase.put(Base.keyOf(Base.LIMIT_ADVERTISING),
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              return isAdTrackingLimited();
            }
          });

      sDynamicBase.put(Base.keyOf(Base.PUSH_STATUS),
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              return getPushStatus();
            }
          });

      sDynamicBase.put(Base.keyOf(Base.UUID),
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              return generateUuid();
            }
          });
    }
    return sDynamicBase;
  }

  /**
   * Returns wifi or cellular for those active network types, unknown for any other type, and none
   * when there is no active network. The context must not be null.
   */
  public static String networkTypeOf(Context c) {
    ConnectivityManager connectivityManager = (ConnectivityManager) c
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    if (activeNetwork != null) {
      int type = activeNetwork.getType();
      switch (type) {
        case ConnectivityManager.TYPE_WIFI:
          return "wifi";
        case ConnectivityManager.TYPE_MOBILE:
          return "cellular";
        default:
          return "unknown";
      }
    } else {
      return "none";
    }
  }

  public static void addCustomDimensions(KoreHashMap<String, Object> event) {
    // Every log built here receives the current contents of the shared sDimensions under
    // custom_dimensions.
    event.put(Extras.getKey(Extras.CUSTOM_DIMENSIONS), sDimensions.makeUntrackedMap(), false);
  }

  @Nonnull
  public static KoreHashMap<String, Object> makeSessionClose(Session sessionToClose,
                                                          Session lastSession) {
    // The close time becomes the log timestamp, and closed_at repeats it in formatted form.
    long closedAt = sessionToClose.getClosedAt();
    Date ts = new Date(closedAt);

    KoreHashMap<String, Object> log = makeBaseLog("c", ts);
    log.put(Base.keyOf(Base.SESSION_UUID), sessionToClose.ID);
    log.put(SessionClose.keyOf(SessionClose.CLOSED_AT), formatDate(ts));
    // The previous session's start and end times are written in seconds, and lastSession must not
    // be null. For example, a close at 125500 ms becomes 125.
    log.put(SessionClose.keyOf(SessionClose.SESSION_STARTED), toSeconds(lastSession.getFirstStart()));
    log.put(SessionClose.keyOf(SessionClose.SESSION_ENDED), toSeconds(lastSession.getClosedAt()));
    log.put(SessionClose.keyOf(SessionClose.TOTAL_SESSION_SEC),
        toSeconds(sessionToClose.calcDuration(closedAt)));
    addCustomDimensions(log);

    return log;
  }

  @Nonnull
  public static KoreHashMap<String, Object> makeSessionStart(Session curSession,
                                                          Session lastSession) {
    // The timestamp is the current session's last update time, not its first start.
    long lastNow = curSession.getLastNow();
    Date ts = new Date(lastNow);

    KoreHashMap<String, Object> ret = makeBaseLog("s", ts);
    ret.put(Base.keyOf(Base.SESSION_UUID), curSession.ID);

    // getToday returns the current session's first start. The flag is true when there is no
    // previous session or when the previous one started earlier; for example, a previous start at
    // 1000 against a current start at 5000 gives true.
    boolean firstToday = lastSession == null || lastSession.getFirstStart() < curSession.getToday();
    ret.put(SessionStart.keyOf(SessionStart.FIRST_SESSION_TODAY), firstToday);
    // Unlike the other times in this log, this value stays in milliseconds.
    ret.put(SessionStart.keyOf(SessionStart.SESSION_STARTED), curSession.getFirstStart());

    // A previous session with no starts counts as default, and its times are left out.
    if (lastSession != null && !lastSession.isDefault()) {
      ret.put(SessionStart.keyOf(SessionStart.LAST_SESSION_ENDED), toSeconds(lastSession.getClosedAt()));
      ret.put(SessionStart.keyOf(SessionStart.LAST_SESSION_STARTED),
          toSeconds(lastSession.getFirstStart()));
      // The gap runs from the previous close to this session's first start. For example, 70000 −
      // 10000 = 60000 ms is written as 60.
      long log = curSession.getFirstStart() - lastSession.getClosedAt();
      ret.put(SessionStart.keyOf(SessionStart.SEC_SINCE_LAST_SESSION), toSeconds(log));
    }
    addCustomDimensions(ret);

    return ret;
  }


  //endregion Schema methods

  public static void putBaseProperty(@Nonnull String key, @Nullable Object value) {
    // Values are stored as their toString() text. Keys not listed in the switch are ignored.
    String stringifiedValue = value == null ? "" : value.toString();
    switch (key) {
      case "CountryISOString":
        sBaseLog.put(Base.keyOf(Base.COUNTRY), stringifiedValue);
        break;
      case "LanguageISOString":
        sBaseLog.put(Base.keyOf(Base.LANGUAGE), stringifiedValue);
        break;
      // The advertising id fills two base keys with the same value.
      case "IDFA":
        sBaseLog.remap(Base.keyOf(Base.ADVERTISING_ID), stringifiedValue);
        sBaseLog.remap(Base.keyOf(Base.GOOGLE_ADVERTISING_ID), stringifiedValue);
        break;
      case "IDFV":
        sBaseLog.remap(Base.keyOf(Base.ANDROID_ID), stringifiedValue);
        break;
      case "UDID":
        sBaseLog.remap(Base.keyOf(Base.INSTALL_UUID), stringifiedValue);
        break;
      case "TimeZoneOffset":
        sBaseLog.put(Base.keyOf(Base.DEVICE_TIMEZONE), stringifiedValue);
        break;
      case "Carrier":
        sBaseLog.put(Base.keyOf(Base.CARRIER), stringifiedValue);
        break;
      case "Model":
        sBaseLog.put(Base.keyOf(Base.MODEL), stringifiedValue);
        break;
      case "Brand":
        sBaseLog.put(Base.keyOf(Base.BRAND), stringifiedValue);
        break;
    }
  }

  /**
   * Called by propertyListener on each device property update.
   */
  public static void updateBaseProperty(String key, Object value) {
    putBaseProperty(key, value);
  }

  public static Object isAdTrackingLimited() throws Exception {
    return DeviceInfo.isAdTrackingLimited();
  }

  /**
   * True for every push delivery style except the disabled one.
   */
  public static Object isPushEnabled() throws Exception {
    PushDeliveryStyle pushStyle = PhoenixCloud.getPushStyle();
    return pushStyle != PushDeliveryStyle.PUSH_DELIVERY_STYLE_DISABLED;
  }

  public static Object getPushStatus() throws Exception {
    return PhoenixCloud.getPushStyle().getValue();
  }

  public static Object generateUuid() throws Exception {
    return UUID.randomUUID().toString();
  }

  /**
   * Runs at each log build, so every log reflects the connectivity at that moment.
   */
  public static Object currentNetworkType() throws Exception {
    String r = networkTypeOf(appContext);

    return r;
  }


  public static void setContext(Context context) {
    appContext = context;
  }

  public static void requestGeoIP(long timeoutMs) {
    // Skips the request once a result is stored, and also when fetchIfStale returns no future.
    if (geoIpResult != null) return;
    ListenableFuture<String> future = DeviceInfo.GeoIP.fetchIfStale(timeoutMs);
    if(future == null) return;
    future.addListener(new Runnable() {
      @Override
      public void run() {
        Schema.setGeoIpResult(null);
      }
    }, FileSystemAsync.executorService);
    Futures.addCallback(future, new FutureCallback<String>() {
      @Override public void onSuccess(@Nullable String result) {
        Schema.setGeoIpResult(result);
      }
      @Override public void onFailure(@NonNull Throwable t) {
        t.toString();
      }
    }, FileSystemAsync.executorService);
  }

  /**
   * Set DeviceInfo.LittleBirdie.PropertyListener.
   */
  public static void setupDeviceInfoListener() {
    // Must be called for device property changes to reach sBaseLog. removeDeviceInfoListener
    // undoes it.
    DeviceInfo.LittleBirdie.addListener(propertyListener);
  }

  /**
   * Clear out DeviceInfo.LittleBirdie registered listener for changing device properties.
   */
  public static void removeDeviceInfoListener() {
    DeviceInfo.LittleBirdie.removeListener(propertyListener);
  }

  /**
   * The overrideOldValues flag is passed to every put below and to the union into pending logs.
   */
  public static void initBaseLog(Context c, boolean overrideOldValues) {
    sBaseLog.put(Base.keyOf(Base.LIBRARY_VER), "1.1.0", overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.APP_VER), SystemInfo.getVersionName(c), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.PLATFORM), "Android", overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.BUNDLE_ID), SystemInfo.getPackageName(c), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.BIRTH_DATE), SessionMan.getInstance().getBirthDay(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.DEVICE_NEW), SessionMan.getInstance().isBornToday(), overrideOldValues);
    String idFa = DeviceInfo.getIDFA();
    sBaseLog.put(Base.keyOf(Base.ADVERTISING_ID), idFa, overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.GOOGLE_ADVERTISING_ID), idFa, overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.BRAND), DeviceInfo.getBrand(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.BROWSER), DeviceInfo.getBrowser(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.CARRIER), DeviceInfo.getCarrier(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.COUNTRY), DeviceInfo.getCountryISOString(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.DEVICE_TIMEZONE), DeviceInfo.getTimezoneOffset().getValue(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.INSTALL_UUID), DeviceInfo.getInstallUDID(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.LANGUAGE), DeviceInfo.getLanguageISOString(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.MODEL), DeviceInfo.getModel(), overrideOldValues);
    sBaseLog.put(Base.keyOf(Base.DEVICE_UUID), DeviceInfo.getUDID(), overrideOldValues);
    // The OS version is turned into a string by concatenation.
    sBaseLog.put(Base.keyOf(Base.OS_VER), DeviceInfo.getOSVersion() + "", overrideOldValues);

    // Drops entries whose source returned null, so those keys are absent from logs.
    sBaseLog.unmapNulls();

    if(PhoenixCloud.isDebug()) Konsole.e("com.miterix.Schema", "sBaseLog : \n" + sBaseLog.toString());
    List<KoreHashMap<String, Object>> logs = pendingLogs;
    // After the queued logs are filled, clearing the list makes makeBaseLog union sBaseLog
    // directly. A second call finds null and skips this loop.
    if (logs != null) {
      for (KoreHashMap<String, Object> pendingLog : logs) {
        pendingLog.union(sBaseLog, overrideOldValues);
      }
      pendingLogs = null;
    }
  }

  public static void overrideBase(Base baseKey, Object value) {
    String key = Base.keyOf(baseKey);
    // A null value removes the key from both the static and the dynamic maps, so new logs omit the
    // field.
    if (value == null) {
      sBaseLog.unmap(key);
      getDynamicBase().unmap(key);
    }
    else sBaseLog.put(key, value);
  }

  public static void overrideBase(Base baseKey, Callable<Object> value) {
    String key = Base.keyOf(baseKey);
    // A null callable is ignored. Otherwise the key moves from the static map to the dynamic map,
    // so it is computed again for each log.
    if (value == null) return;
    sBaseLog.unmap(key);
    getDynamicBase().put(key, value);
  }
}
