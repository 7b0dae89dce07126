/*
 * Collects device facts (screen size and shape, brand, model, carrier, country, language, time
 * zone, memory, advertising and app-scoped IDs) and caches each in a static field after the first
 * lookup. Most getters compute a value lazily from the Android context and keep it until a setter
 * replaces it. LittleBirdie is the notifying write path: it stores a new value and tells
 * registered listeners about it. GeoIP finds the country from a network lookup and keeps the
 * result and the fetch time in SharedPreferences. initialize(Context) must run first, because
 * almost every lookup reads the static context or preferences it sets.
 */
package com.cynovik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.alvolor.sharedlibs.utils.ServerHashGenerator;
import com.cynovik.core.SystemInfo;
import com.cynovik.interfaces.ActivityDatasource;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.miterix.PhoenixCloud;

import cz.msebera.android.httpclient.Header;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Property keys that LittleBirdie passes to listeners with each changed value.
     */
    public static final String ASPECT_RATIO = "AspectRatio";
    public static final String BRAND = "Brand";
    public static final String CARRIER = "Carrier";
    public static final String COUNTRY_ISO_STRING = "CountryISOString";
    public static final String DIAGONAL_INCHES = "DiagonalInches";
    public static final String IDFA = "IDFA";
    public static final String IDFV = "IDFV";
    public static final String IS_AD_TRACKING_LIMITED = "IsAdTrackingLimited";
    public static final String IS_BLUE_STACKS = "IsBlueStacks";
    public static final String IS_TABLET = "IsTablet";
    public static final String LANGUAGE_ISO_STRING = "LanguageISOString";
    public static final String LOW_RAM_THRESHOLD = "LowRamThreshold";
    public static final String MODEL = "Model";
    public static final String SCREEN_REFRESH_HZ = "ScreenRefreshHZ";
    public static final String TIMEZONE_ISO_STRING = "TimezoneISOString";
    public static final String TIME_ZONE_OFFSET = "TimeZoneOffset";
    public static final String UDID = "UDID";

    /**
     * Set once by initialize; getters that query system services fail with a NullPointerException
     * if they run before it.
     */
    public static Context context;
    /**
     * The private "DeviceInfo" preferences file; it persists the UDID, app-set ID, install ID and
     * GeoIP cache across launches.
     */
    public static SharedPreferences preferences;
    /**
     * Source of the current Activity for calcDiagonalInches; while it is null the diagonal stays
     * unmeasured.
     */
    public static ActivityDatasource activityDatasource;

    /**
     * 0.0f, not null, marks "not computed yet" for getAspectRatio, so LittleBirdie's null check
     * never passes for this field at startup.
     */
    public static Float aspectRatio = 0.0f;
    public static String brand = null;
    public static String reserved = null;
    public static String carrier = null;
    public static String countryIsoString = null;
    public static Float diagonalInches = null;
    public static String idfa = null;
    public static String idfv = null;
    /**
     * Starts false and is overwritten as a side effect of fetchAdvertisingId.
     */
    public static Boolean adTrackingLimited = false;
    public static Boolean blueStacks = null;
    public static Boolean reservedFlag = null;
    public static Boolean tablet = null;
    public static Boolean reservedFlagTwo = null;
    public static String languageIsoString = null;
    public static Integer lowRamThreshold = null;
    public static String model = null;
    public static SerialVersion serialVersion = null;
    public static Integer screenRefreshHz = null;
    public static String timezoneIsoString = null;
    public static KoreTimeUnit timezoneOffset = null;
    public static String udid = null;

    /**
     * Refreshed from preferences on every getInstallUDID call.
     */
    public static String installUdid = null;
    /**
     * Non-null only while an App Set ID request is in flight; getIDFV uses it to avoid starting a
     * second request.
     */
    public static Task<AppSetIdInfo> appSetTask = null;
    /**
     * Guards initialize so that only the first context is kept.
     */
    public static boolean initialized = false;

    /**
     * Notifying setters: each one writes its field only when the value changed, then tells every
     * listener.
     */
    public static class LittleBirdie {

        public interface PropertyListener {

            void onPropertyUpdated(@Nonnull String key, @Nullable Object value);
        }

        /**
         * Plain ArrayList with no locking; add, remove and notify are expected on one thread.
         */
        public static final List<PropertyListener> listeners = new ArrayList<>();

        /**
         * Listeners run in registration order on the caller's thread. A listener that adds or
         * removes listeners during this loop makes the for-each iterator throw
         * ConcurrentModificationException.
         */
        public static void notifyPropertyUpdated(@Nonnull String key, @Nullable Object value) {
            for (PropertyListener propertyListener : listeners) {
                propertyListener.onPropertyUpdated(key, value);
            }
        }

        /**
         * Duplicates are detected with equals, so registering the same listener twice still gives
         * one callback per change.
         */
        public static void addListener(PropertyListener propertyListener) {
            if (!listeners.contains(propertyListener)) {
                listeners.add(propertyListener);
            }
        }

        public static void removeListener(PropertyListener propertyListener) {
            if (listeners.contains(propertyListener)) {
                listeners.remove(propertyListener);
            }
        }

        /**
         * Same pattern as every setter below: a null cache always writes and notifies, even when
         * the new value is also null. For example, with a cached value of 1.5f, passing 1.5f does
         * nothing, while 0.45f stores it and notifies ("AspectRatio", 0.45f).
         */
        public static void setAspectRatio(Float aspectRatio) {
            if (getCachedAspectRatio() == null || !getCachedAspectRatio().equals(aspectRatio)) {
                setAspectRatio2(aspectRatio);
                notifyPropertyUpdated(ASPECT_RATIO, aspectRatio);
            }
        }

        /**
         * Uses setBrand2 so that storing the value does not recurse into this notifying method.
         */
        public static void setBrand(String brand) {
            if (getCachedBrand() == null || !getCachedBrand().equals(brand)) {
                setBrand2(brand);
                notifyPropertyUpdated(DeviceInfo.BRAND, brand);
            }
        }

        public static void setCarrier(String carrier) {
            if (getCachedCarrier() == null || !getCachedCarrier().equals(carrier)) {
                setCarrier2(carrier);
                notifyPropertyUpdated(DeviceInfo.CARRIER, carrier);
            }
        }

        /**
         * GeoIP.fetch calls this with the lowercased lookup result, so listeners hear about
         * country changes that come from the network.
         */
        public static void setCountryISOString(String countryIsoString) {
            if (getCachedCountryIsoString() == null || !getCachedCountryIsoString().equals(countryIsoString)) {
                setCountryIsoString(countryIsoString);
                notifyPropertyUpdated(COUNTRY_ISO_STRING, countryIsoString);
            }
        }

        public static void setDiagonalInches(Float diagonalInches) {
            if (getCachedDiagonalInches() == null || !getCachedDiagonalInches().equals(diagonalInches)) {
                setDiagonalInches2(diagonalInches);
                notifyPropertyUpdated(DeviceInfo.DIAGONAL_INCHES, diagonalInches);
            }
        }

        /**
         * Store-then-notify, so listeners that read getCachedIdfa during the callback already see
         * the new value.
         */
        public static void setIDFA(String idfa) {
            if (getCachedIdfa() == null || !getCachedIdfa().equals(idfa)) {
                setIdfa(idfa);
                notifyPropertyUpdated(DeviceInfo.IDFA, idfa);
            }
        }

        public static void setIDFV(String idfv) {
            if (getCachedIdfv() == null || !getCachedIdfv().equals(idfv)) {
                setIdfv(idfv);
                notifyPropertyUpdated(DeviceInfo.IDFV, idfv);
            }
        }

        public static void setIsAdTrackingLimited(Boolean adTrackingLimited) {
            if (getCachedAdTrackingLimited() == null || !getCachedAdTrackingLimited().equals(adTrackingLimited)) {
                setAdTrackingLimited(adTrackingLimited);
                notifyPropertyUpdated(IS_AD_TRACKING_LIMITED, adTrackingLimited);
            }
        }

        /**
         * Qualified as DeviceInfo.setBlueStacks because the name would otherwise resolve to
         * something else inside this nested class.
         */
        public static void setIsBlueStacks(Boolean blueStacks) {
            if (getCachedBlueStacks() == null || !getCachedBlueStacks().equals(blueStacks)) {
                DeviceInfo.setBlueStacks(blueStacks);
                notifyPropertyUpdated(IS_BLUE_STACKS, blueStacks);
            }
        }

        public static void setIsTablet(Boolean tablet) {
            if (getCachedTablet() == null || !getCachedTablet().equals(tablet)) {
                setTablet(tablet);
                notifyPropertyUpdated(IS_TABLET, tablet);
            }
        }

        public static void setLanguageISOString(String languageIsoString) {
            if (getCachedLanguageIsoString() == null || !getCachedLanguageIsoString().equals(languageIsoString)) {
                setLanguageIsoString(languageIsoString);
                notifyPropertyUpdated(LANGUAGE_ISO_STRING, languageIsoString);
            }
        }

        public static void setLowRamThreshold(Integer lowRamThreshold) {
            if (getCachedLowRamThreshold() == null || !getCachedLowRamThreshold().equals(lowRamThreshold)) {
                setLowRamThreshold2(lowRamThreshold);
                notifyPropertyUpdated(LOW_RAM_THRESHOLD, lowRamThreshold);
            }
        }

        public static void setModel(String model) {
            if (getCachedModel() == null || !getCachedModel().equals(model)) {
                setModel2(model);
                notifyPropertyUpdated(MODEL, model);
            }
        }

        public static void setScreenRefreshHZ(Integer screenRefreshHZ) {
            if (getCachedScreenRefreshHz() == null || !getCachedScreenRefreshHz().equals(screenRefreshHZ)) {
                setScreenRefreshHz(screenRefreshHZ);
                notifyPropertyUpdated(SCREEN_REFRESH_HZ, screenRefreshHZ);
            }
        }

        public static void setTimezoneISOString(String timezoneIsoString) {
            if (getCachedTimezoneIsoString() == null || !getCachedTimezoneIsoString().equals(timezoneIsoString)) {
                setTimezoneIsoString(timezoneIsoString);
                notifyPropertyUpdated(TIMEZONE_ISO_STRING, timezoneIsoString);
            }
        }

        /**
         * Compared with KoreTimeUnit.equals, so "changed" means whatever that class treats as
         * unequal.
         */
        public static void setTimezoneOffset(KoreTimeUnit timezoneOffset) {
            if (getCachedTimezoneOffset() == null || !getCachedTimezoneOffset().equals(timezoneOffset)) {
                setTimezoneOffset2(timezoneOffset);
                notifyPropertyUpdated(DeviceInfo.TIME_ZONE_OFFSET, timezoneOffset);
            }
        }

        /**
         * Replaces only the in-memory UDID; the value persisted under deviceSpyUDID is left as it
         * is.
         */
        public static void setUDID(String udid) {
            if (getCachedUdid() == null || !getCachedUdid().equals(udid)) {
                setUdid(udid);
                notifyPropertyUpdated(DeviceInfo.UDID, udid);
            }
        }
    }

    /**
     * Country lookup by IP. Results are cached in preferences under GEO_IP_CACHED, with the time
     * of the last successful fetch under GEO_IP_FETCH_AT.
     */
    public static class GeoIP {

		/**
		 * In seconds; fetchIfStale converts it to 30,000 ms.
		 */
		public static final long DEFAULT_TIMEOUT = 30L;
		/**
		 * Preference key for the hash built with the most recent request.
		 */
		public static String locationHashKey = "LOCATION_HASH";
		/**
		 * Set when resolveCountryIso starts a network fetch; read only through getStartedFetchAt.
		 */
		public static long startedFetchAt;
        /**
         * In-memory copy of GEO_IP_FETCH_AT; 0 or less means "not loaded yet" to getLastFetchedAt.
         */
        public static long lastFetchedAt;
		/**
		 * The future for the latest fetch, or null after a response that carried no usable country
		 * code.
		 */
		public static ListenableFuture<String> pendingFetch;
		/**
		 * Wraps the shared FileSystemAsync.executorService so that submit returns
		 * ListenableFutures; stale checks and fetch callbacks share that pool.
		 */
		public static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(FileSystemAsync.executorService);

		/**
		 * Builds the query from the package name, the first non-loopback IPv4 address and the
		 * current time in ms.
		 */
		public static RequestParams buildRequestParams() {
			String appName = SystemInfo.getPackageName(DeviceInfo.getContext());
			String ipAddress = getLocalIpAddress(true);
			HashMap<String, String> data = new HashMap<>();
			data.put("appName", appName);
			data.put("ipAddress", ipAddress);
			data.put("timestamp", String.valueOf(System.currentTimeMillis()));
			// The hash is computed before the "hash" entry is added, so it covers only appName,
			// ipAddress and timestamp.
			String hash = ServerHashGenerator.getHash(data, "ipAddress");
			// Saved with apply(), so the write to disk is asynchronous and the request does not
			// wait for it.
			DeviceInfo.getPreferences().edit().putString(locationHashKey, hash).apply();
			data.put("hash", hash);
			return new RequestParams(data);
		}

        /**
         * Blocks on fetched.get() until the request ends or fails, so it must run off the main
         * thread; fetchIfStale runs it on the executor. A fetch happens when the data is stale or
         * GEO_IP_CACHED was never written. Both paths return the lowercase country code.
         */
        public static String resolveCountryIso(long timeUntilConsideredStale, long timeoutMillis) throws Exception {
            String result;
            // If no fetch time was ever stored this is current time minus 0, which is larger than
            // any practical threshold.
            long timeSinceLast = getTimeSinceLastFetched();
            // Example: with a threshold of 86,400,000 ms and a last fetch 90,000,000 ms ago, the
            // code fetches again; at 10,000,000 ms ago with GEO_IP_CACHED present, it uses the
            // cached path.
            if (timeSinceLast >= timeUntilConsideredStale || !DeviceInfo.getPreferences().contains("GEO_IP_CACHED")) {
                startedFetchAt = System.currentTimeMillis();
                ListenableFuture<String> fetched = fetch(timeoutMillis);
                // Parses this response itself rather than waiting for fetch's caching callback,
                // which can run after this returns. A body of {"result":{"countryCode":"GB"}}
                // yields "gb", and a missing countryCode yields "". A failed fetch makes get()
                // throw ExecutionException out of this method.
                result = new JSONObject(fetched.get()).getJSONObject("result")
                        .optString("countryCode", "").toLowerCase(Locale.US);
            } else {
                // Reads the in-memory value first, then GEO_IP_CACHED, then the telephony network
                // country.
                result = DeviceInfo.getCountryISOString();
            }
            return result;
        }

		/**
		 * Walks every interface and address in enumeration order and returns the first
		 * non-loopback address of the requested family. Any exception yields "".
		 */
		public static String getLocalIpAddress(boolean useIPv4) {
			String ipAddress = "";
			try {
				List<NetworkInterface> interfaces = Collections
						.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface intf : interfaces) {
					List<InetAddress> addrs = Collections
							.list(intf.getInetAddresses());
					for (InetAddress addr : addrs) {
						if (!addr.isLoopbackAddress()) {
							String sAddr = addr.getHostAddress();
							// The family is told apart by text: IPv6 literals contain ':', dotted
							// IPv4 ones never do.
							boolean isIPv4 = sAddr.indexOf(':') < 0;
							if (useIPv4) {
								if (isIPv4) {
									return sAddr;
                                }
							} else {
								if (!isIPv4) {
									// Strip the IPv6 zone index
									int delim = sAddr.indexOf('%');
									// For "fe80::1%wlan0", delim is 7, so the result is "FE80::1".
									ipAddress = delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
									return ipAddress;
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
			return ipAddress;
		}

        /**
         * Starts the GET request and returns a future that completes with the raw body. A separate
         * callback caches a valid country code.
         */
        public static ListenableFuture<String> fetch(long timeoutMillis) {
            SettableFuture<String> returnFuture = SettableFuture.create();
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams requestParams = buildRequestParams();

            // The int cast is safe for normal timeouts; the default is 30,000 ms.
            client.setTimeout((int) timeoutMillis);

            client.get("https://api.geo-service.example/platform2/getCountryWithIP.php", requestParams,  new AsyncHttpResponseHandler(true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody, JsonAuthority.ENCODING);
                    // Any body containing the quoted text "error" fails the future, even if it
                    // also holds a country code.
                    if (response.contains("\"error\"")) {
                        returnFuture.setException(new Exception("Error in Response"));
                    } else {
                        returnFuture.set(response);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable t) {
                    returnFuture.setException(t);
                }

                @Override
                public void onFinish() {
                }
            });

            // A future that is already complete here is returned at once, so the caching callback
            // below is not attached to it and pendingFetch stays unchanged.
            if (returnFuture.isDone() && !returnFuture.isCancelled()) {
                PhoenixCloud.isDebug();
                return returnFuture;
            }
            pendingFetch = returnFuture;

            ListenableFuture<String> otherFuture = pendingFetch;
            Futures.addCallback(otherFuture, new FutureCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    JSONObject responseContainer = new JSONObject();
                    JSONObject result = new JSONObject();
                    // Starts as "" so that a parse failure falls into the "no country" branch
                    // below.
                    String countryCode = "";
                    try {
                        responseContainer = new JSONObject(response);
                        result = responseContainer.getJSONObject("result");
                        countryCode = result.optString("countryCode", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!countryCode.isEmpty()) {
                        // Codes shorter than 2 or longer than 6 characters are rejected. For
                        // example, "U" is dropped, while "US" goes on to be stored.
                        if (countryCode.length() < 2 || countryCode.length() > 6) {
                            setPendingFetch(null);
                            return;
                        }
                        LittleBirdie.setCountryISOString(countryCode.toLowerCase(Locale.US));
                        long now = System.currentTimeMillis();
                        // Stores the code as received; getCountryIsoCode lowercases it when
                        // reading.
                        setCachedValue(countryCode);
                        // Both writes are needed: setLastFetchedAt persists the time, and
                        // setCachedLastFetchedAt updates the in-memory copy. getLastFetchedAt
                        // rereads preferences only while that copy is 0 or less.
                        setLastFetchedAt(now);
                        setCachedLastFetchedAt(now);
                    } else {
                        setPendingFetch(null);
                    }
                }

                @Override
                public void onFailure(@NonNull Throwable throwable) {
                    throwable.printStackTrace();
                }
            }, FileSystemAsync.executorService);
            // Returns the same future the caching callback is attached to.
            return pendingFetch;
        }

        public static ListenableFuture<String> fetchIfStale(long timeUntilConsideredStale) {
            // Uses DEFAULT_TIMEOUT: 30 seconds becomes 30,000 ms.
            return fetchIfStale(timeUntilConsideredStale, TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT));
        }

        public static ListenableFuture<String> fetchIfStale(long timeUntilConsideredStale, long timeoutMillis) {
            // The staleness check and the blocking get() both run on the executor, so calling this
            // from the main thread does not block it.
            return executor.submit(() -> resolveCountryIso(timeUntilConsideredStale, timeoutMillis));
        }

		/**
		 * Returns null when no lookup has ever succeeded.
		 */
		public static String getCachedValue() {
            return getPreferences().getString("GEO_IP_CACHED", null);
        }

        public static void setCachedValue(@Nullable String value) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("GEO_IP_CACHED", value);
            editor.apply();
        }

        /**
         * Loads from preferences only while the cached copy is 0 or less. If nothing is stored,
         * the current value is the default, so the result stays 0.
         */
        public static long getLastFetchedAt() {
            if (lastFetchedAt <= 0) {
                lastFetchedAt = getPreferences().getLong("GEO_IP_FETCH_AT", lastFetchedAt);
            }
            return lastFetchedAt;
        }

        /**
         * Writes only to preferences; the in-memory lastFetchedAt is set separately through
         * setCachedLastFetchedAt.
         */
        public static void setLastFetchedAt(long lastFetchedAt) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong("GEO_IP_FETCH_AT", lastFetchedAt);
            editor.apply();
        }

		public static long getStartedFetchAt() {
			return startedFetchAt;
		}

		public static long setCachedLastFetchedAt(long lastFetchedAt) {
			GeoIP.lastFetchedAt = lastFetchedAt;
			return lastFetchedAt;
		}

        /**
         * Positive elapsed ms since the last stored fetch; it can be negative if the device clock
         * moved backwards.
         */
        public static long getTimeSinceLastFetched() {
            long lastFetchedAt = getLastFetchedAt();
            long now = System.currentTimeMillis();
            return now - lastFetchedAt;
        }

        /**
         * Raw types let fetch clear the field with null.
         */
        public static ListenableFuture setPendingFetch(ListenableFuture pendingFetch) {
            GeoIP.pendingFetch = pendingFetch;
			return pendingFetch;
		}
	}

    public DeviceInfo() {
    }

    /**
     * An instance method that writes a static field, so a call on any instance replaces the source
     * for the whole process.
     */
    public void setActivityDatasource(ActivityDatasource activityDatasource) {
        DeviceInfo.activityDatasource = activityDatasource;
    }

    public static String getBrowser() {
        return null;
    }

    /**
     * Later calls are ignored even with a different Context, so the first Context passed is kept
     * for the life of the process.
     */
    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        DeviceInfo.context = context;
        DeviceInfo.preferences = DeviceInfo.context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        initialized = true;
    }

    /**
     * Reads the registered network operator's name on every call; getCarrier caches it.
     */
    public static String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();
        return carrierName;
    }

    public static String getCountryIsoCode() {
        String geoIp = GeoIP.getCachedValue();
        TelephonyManager tm = (TelephonyManager) DeviceInfo.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = geoIp != null && !geoIp.isEmpty() ? geoIp : tm.getNetworkCountryIso();
        return countryCode.toLowerCase(Locale.US);
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    /**
     * Needs an activity from activityDatasource, otherwise returns null. The result is the
     * diagonal in inches, from the physical pixel densities xdpi and ydpi.
     */
    @Nullable
    public static Float calcDiagonalInches() {
        if (activityDatasource == null) {
            return null;
        }
        // Measures whichever Activity the datasource reports as active right now.
        Activity activity = activityDatasource.getActiveActivity();
        if (activity == null) {
            return null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        float dens = dm.density;
        // Example: 1080 × 2340 pixels at xdpi = ydpi = 400 gives 2.7 in by 5.85 in. The diagonal
        // is sqrt(7.29 + 34.22), about 6.44 in.
        float widthInches = width / dm.xdpi;
        float heightInches = height / dm.ydpi;
        double metricWidth = Math.pow(widthInches, 2);
        double metricHeight = Math.pow(heightInches, 2);
        float screenInches = (float) Math.sqrt(metricWidth + metricHeight);
        return screenInches;
    }

    @Nullable
    public static String fetchAdvertisingId() {
        String idFA = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // Recorded on each successful call, whether or not an ID is returned.
            adTrackingLimited = adInfo.isLimitAdTrackingEnabled();
            if (adInfo.isLimitAdTrackingEnabled()) {
                // Empty string, not null, so getIDFA caches it and does not query again. Only a
                // failure (null) is retried on the next call.
                idFA = "";
            } else {
                idFA = adInfo.getId();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return idFA;
    }

    /**
     * Stores the task first so that getIDFV sees a request in flight and does not start another
     * one.
     */
    public static void fetchAppSetId() {
        setAppSetTask(AppSet.getClient(context).getAppSetIdInfo());
        appSetTask.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(AppSetIdInfo appSetIdInfo) {
                String appSetId = appSetIdInfo.getId();
                if (DeviceInfo.getPreferences() != null) {
                    SharedPreferences.Editor editor = DeviceInfo.getPreferences().edit();
                    // Persisted so that later launches read it in getIDFV without asking Play
                    // services again.
                    editor.putString("deviceSpyIDFV", appSetId);
                    editor.apply();
                }
                // Direct assignment, so LittleBirdie listeners are not notified of the app-set ID.
                DeviceInfo.setIdfv(appSetId);
                setAppSetTask(null);
            }
        });
        appSetTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Clearing the task on failure lets the next getIDFV call try again.
                setAppSetTask(null);
            }
        });
    }

    public static String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    public static String readBuildModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * The first ANDROID_ID read is persisted under deviceSpyUDID, so later calls return that
     * stored value instead of reading the setting again.
     */
    public static String loadOrCreateUdid() {
        String udid = getPreferences().getString("deviceSpyUDID", null);
        if (udid == null) {
            udid = Settings.Secure.getString(context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("deviceSpyUDID", udid);
            editor.apply();
        }
        return udid;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static long calcRAMUsageBytes() {
        // Java heap in use by this process (allocated minus free), not system-wide RAM.
        long ramBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return ramBytes;
    }

    public static int calcRAMUsageMB() {
        // Decimal megabytes: 52,428,800 bytes gives 52.
        int ramMB = (int) (calcRAMUsageBytes() / 1000000L);
        return ramMB;
    }

    public static int calcRAMUsageMiB() {
        // Binary mebibytes: 52,428,800 bytes gives 50.
        int ramMiB = (int) (calcRAMUsageBytes() / 1048576L);
        return ramMiB;
    }

    public static int calcRAMUsagePercent() {
        // Divides used MB by SystemInfo.systemMemorySize (at least 1, which avoids dividing by
        // zero) and clamps to 0–1. For example, 200,000,000 bytes against 4000 gives 0.05, which
        // becomes 5.
        int ramPercent = (int) (100 * Math
                .min(1f, Math.max(0f, calcRAMUsageBytes() / 1E06f / Math.max(SystemInfo.systemMemorySize, 1))));
        return ramPercent;
    }

    public static Task setAppSetTask(Task appSetTask) {
        DeviceInfo.appSetTask = appSetTask;
        return appSetTask;
    }

    /**
     * Plain assignment with no listener notification, as in the other setters here; LittleBirdie
     * holds the notifying variants.
     */
    public static KoreTimeUnit setTimezoneOffset2(KoreTimeUnit offset) {
        timezoneOffset = offset;
        return offset;
    }

    public static Boolean setBlueStacks(Boolean blueStacks) {
        DeviceInfo.blueStacks = blueStacks;
        return blueStacks;
    }

    public static Float setAspectRatio2(Float aspectRatio) {
        DeviceInfo.aspectRatio = aspectRatio;
        return aspectRatio;
    }

    /**
     * Computed once while the value is 0.0f. Later orientation changes do not recompute it.
     */
    public static float getAspectRatio() {
        if (aspectRatio == 0.0f) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Swapping in landscape keeps the ratio as short side over long side. A 2400 × 1080
            // landscape screen gives 1080 / 2400 = 0.45, the same as in portrait.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            aspectRatio = (float) screenWidth / (float) screenHeight;
        }
        return aspectRatio;
    }

    public static String getBrand() {
        if (brand == null) {
            brand = getManufacturer();
        }
        return brand;
    }

    public static String getCarrier() {
        if (carrier == null) {
            carrier = getCarrierName();
        }
        return carrier;
    }

    /**
     * Once set, whether by GeoIP through LittleBirdie or by this lazy lookup, the value is not
     * recomputed here.
     */
    public static String getCountryISOString() {
        if (countryIsoString == null) {
            countryIsoString = getCountryIsoCode();
        }
        return countryIsoString;
    }

    /**
     * 0.0f while no activity is active to measure; the next call tries again.
     */
    public static float getDiagonalInches() {
        if (diagonalInches == null) {
            diagonalInches = calcDiagonalInches();
        }
        return diagonalInches == null ? 0.0f : diagonalInches;
    }

    public static String getIDFA() {
        // A null result, such as a failed Play services call, leaves the cache empty, so the next
        // call tries again.
        if (idfa == null) {
            idfa = fetchAdvertisingId();
        }
        return idfa;
    }

    public static String getIDFV() {
        // Lookup order: memory, then the persisted app-set ID, then a new App Set request.
        if (idfv == null) {
            idfv = getPreferences().getString("deviceSpyIDFV", null);
            if (idfv == null && appSetTask == null) {
                fetchAppSetId();
                // While the first request is pending, the UDID stands in for this call only and is
                // not cached as the IDFV. Later calls during the request return null until it
                // finishes.
                return getUDID();
            }
        }
        return idfv;
    }

    public static String getInstallUDID() {
        // Read from preferences on every call. A random UUID is created and persisted only when
        // none is stored.
        installUdid = getPreferences().getString("deviceSpyInstallId", null);
        if (installUdid == null) {
            installUdid = UUID.randomUUID().toString();
            getPreferences().edit().putString("deviceSpyInstallId", installUdid).apply();
        }
        return installUdid;
    }

    public static String getLanguageISOString() {
        if (languageIsoString == null) {
            languageIsoString = getDeviceLanguage();
        }
        return languageIsoString;
    }

    public static int getLowRAMThresh() {
        if (lowRamThreshold == null) {
            // 10% of SystemInfo.systemMemorySize with a floor of 64: 2048 gives 204, and 500 gives
            // 64.
            lowRamThreshold = (int) Math.max(SystemInfo.systemMemorySize * 0.1f, 64f);
        }
        return lowRamThreshold;
    }

    public static String getModel() {
        if (model == null) {
            model = readBuildModel();
        }
        return model;
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenRefreshHz() {
        if (screenRefreshHz == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The refresh rate is truncated and given a floor of 30: 59.94 gives 59, and 24 gives
            // 30.
            screenRefreshHz = Math.max((int) display.getRefreshRate(), 30);
        }
        return screenRefreshHz;
    }

    /**
     * Returns the same object as getPreferences.
     */
    public static SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public static KoreTimeUnit getTimezoneOffset() {
        if (timezoneOffset == null) {
            // The UTC calendar only supplies the current instant; the offset comes from the
            // default zone at that instant, so daylight saving time is included.
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            int offsetMilliseconds = TimeZone.getDefault().getOffset(now.getTimeInMillis());
            // Example: a zone at UTC+5:30 gives 19,800,000 ms.
            timezoneOffset = new KoreTimeUnit(offsetMilliseconds, TimeUnit.MILLISECONDS);
        }
        return timezoneOffset;
    }

    public static String getUDID() {
        if (udid == null) {
            udid = loadOrCreateUdid();
        }
        return udid;
    }

    public static Integer setLowRamThreshold2(Integer threshold) {
        lowRamThreshold = threshold;
        return threshold;
    }

    public static String setIdfv(String idfv) {
        DeviceInfo.idfv = idfv;
        return idfv;
    }

    /**
     * False until fetchAdvertisingId or LittleBirdie sets it.
     */
    public static boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    /**
     * Runs three independent checks once: a fixed marker in the ANDROID_ROOT environment variable,
     * the manufacturer and model text, and the installer package name. Any single match sets the
     * cached result to true.
     */
    public static boolean isBlueStacks() {
        if (blueStacks == null) {
            blueStacks = false;
            String env = System.getenv("ANDROID_ROOT");
            if (env != null && env.contains("BlueStacks")) {
                blueStacks = true;
            }
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (manufacturer != null && model != null) {
                if (manufacturer.toLowerCase().contains("bluestacks") && model.toLowerCase().contains("android")) {
                    blueStacks = true;
                }
            }
            if ("com.bluestacks.appmart".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()))) {
                blueStacks = true;
            }
        }
        return blueStacks;
    }

    /**
     * LARGE or XLARGE screen-size buckets count as a tablet. The answer is cached, so later
     * configuration changes are not reflected.
     */
    public static boolean isTablet() {
        if (tablet == null) {
            boolean isXLargeTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            boolean isLargeTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
            tablet = isXLargeTablet || isLargeTablet;
        }
        return tablet;
    }

    public static Boolean setTablet(Boolean tablet) {
        DeviceInfo.tablet = tablet;
        return tablet;
    }

    public static Float setDiagonalInches2(Float diagonalInches) {
        DeviceInfo.diagonalInches = diagonalInches;
        return diagonalInches;
    }

    public static Integer setScreenRefreshHz(Integer screenRefreshHz) {
        DeviceInfo.screenRefreshHz = screenRefreshHz;
        return screenRefreshHz;
    }

    public static Context getContext() {
        return context;
    }


    /**
     * The raw cached fields, returned without triggering lazy computation; LittleBirdie compares
     * against these before it writes.
     */
    public static Float getCachedAspectRatio() {
        return aspectRatio;
    }

    public static String getCachedBrand() {
        return brand;
    }

    public static String getCachedCarrier() {
        return carrier;
    }

    public static String getCachedCountryIsoString() {
        return countryIsoString;
    }

    public static Float getCachedDiagonalInches() {
        return diagonalInches;
    }

    public static String getCachedIdfa() {
        return idfa;
    }

    public static String getCachedIdfv() {
        return idfv;
    }

    public static Boolean getCachedAdTrackingLimited() {
        return adTrackingLimited;
    }

    public static Boolean getCachedBlueStacks() {
        return blueStacks;
    }

    public static Boolean getCachedTablet() {
        return tablet;
    }

    public static String getCachedLanguageIsoString() {
        return languageIsoString;
    }

    public static Integer getCachedLowRamThreshold() {
        return lowRamThreshold;
    }

    public static String getCachedModel() {
        return model;
    }

    public static Integer getCachedScreenRefreshHz() {
        return screenRefreshHz;
    }

    public static String getCachedTimezoneIsoString() {
        return timezoneIsoString;
    }

    public static KoreTimeUnit getCachedTimezoneOffset() {
        return timezoneOffset;
    }

    /**
     * Sets the in-memory country only; GEO_IP_CACHED in preferences is unchanged.
     */
    public static String setCountryIsoString(String value) {
        countryIsoString = value;
        return value;
    }

    public static String setIdfa(String idfa) {
        DeviceInfo.idfa = idfa;
        return idfa;
    }

    public static String setLanguageIsoString(String langCode) {
        languageIsoString = langCode;
        return langCode;
    }

    public static Boolean setAdTrackingLimited(Boolean val) {
        adTrackingLimited = val;
        return val;
    }

    public static String setModel2(String model) {
        DeviceInfo.model = model;
        return model;
    }

    public static String setTimezoneIsoString(String timezoneIsoString) {
        DeviceInfo.timezoneIsoString = timezoneIsoString;
        return timezoneIsoString;
    }

    /**
     * Assigns only the in-memory field, which is the same path LittleBirdie.setUDID takes.
     */
    public static String setUdid(String udid) {
        DeviceInfo.udid = udid;
        return udid;
    }

    public static String setBrand2(String brand) {
        DeviceInfo.brand = brand;
        return brand;
    }

    public static String setCarrier2(String carrier) {
        DeviceInfo.carrier = carrier;
        return carrier;
    }

    public static String getCachedUdid() {
        return udid;
    }
}
