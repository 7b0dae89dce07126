/*
 * Keeps a game save in sync with a cloud store. Uploads read JSON from dataSource, gzip and Base64
 * it, and wrap it with the user id, save id and timestamp. The wrapper is URL-encoded and sent
 * through KaMultiplayer on handlerThread. Downloads reverse this into storedLargeData.
 * overwriteLocalData or applyStoredLargeData then hand the result to restoreListener. Sync flags,
 * the linked player, saveId and storedLargeData persist in "CloudSaveManager.sav". restoreState
 * fills them when the object is built, and saveState rewrites the file after each change.
 */
package com.alvolor.sharedlibs.cloudtest;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.annotation.Nullable;

import com.alvolor.androidsharedlibs.kabilling.util.util.Base64;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.cloudtest.kaMultiplayer.KaMultiplayer;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.KaObjectSerializer;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.ObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveManager
{
	/**
	 * Supplies the current save as JSON, read on handlerThread each time an upload runs.
	 */
	public interface CloudSaveManagerUpdateDataSource
	{
		public JSONObject getSaveData();
	}
	
	/**
	 * Told the outcome of an upload or delete, with null for success, the server error, or code 5
	 * when building the request threw.
	 */
	public interface CloudManagerUpdateDataListener
	{
		public void didUpdateSaveData(KaServerError error);
	}
	
	/**
	 * Receives decoded cloud data, or null when clearLocalData discards it.
	 */
	public interface CloudSaveManagerRestoreListener
	{
		public void didReceiveSaveData(@Nullable CloudSaveData data);
	}
	
	/**
	 * Gets the decoded result of requestSaveData along with any server error.
	 */
	public interface CloudSaveManagerListener
	{
		public void onRequestComplete(CloudSaveData data, KaServerError error);
	}
	
	//public fields
	public CloudSaveManagerUpdateDataSource dataSource;
	/**
	 * Must be set before clearLocalData or applyStoredLargeData, which call it without a null
	 * check.
	 */
	public CloudSaveManagerRestoreListener restoreListener;
	
	public boolean hasRestoredSaveData;
	public boolean isUploadingEnabled;
	/**
	 * Defaults to true; when false, requests are refused and successful upload responses are
	 * dropped without calling the listener.
	 */
	public boolean isSyncEnabled = true;
	public boolean hasRestoredGoogleData;
	/**
	 * Set on handlerThread just after a request is handed to KaMultiplayer, before the server
	 * answers.
	 */
	public long lastUploadTimestamp;
	public String lastUploadVersionName;
	public KaPlatformUser linkedPlayer;
	public String lastKaUserId;
	public String androidId;
	public String appName;
	public String saveId;
	/**
	 * Server record kept between download and apply, with its "userDataS3" entry already decoded
	 * into an object; persisted as a string by saveState.
	 */
	public JSONObject storedLargeData;
	public Context context;
	public KaHandlerThread handlerThread;
	public ObjectSerializer serializer;
	/**
	 * Hash of the last acknowledged upload, used to skip resending identical data; saveState does
	 * not persist it, so it starts null after each construction.
	 */
	public String lastUploadHash;
	
	public CloudSaveManager(Context context)
	{
		this.handlerThread = new KaHandlerThread("CloudSaveManager");
		this.serializer = KaObjectSerializer.getSharedInstance();
		this.context = context;
		this.hasRestoredSaveData = false;
		this.androidId = Udid.getAndroidId();

		// restoreState already replaces a null or empty stored id, so saveId stays null here only
		// when no state file was read.
		this.restoreState();

		if (this.saveId == null)
		{
			this.saveId = generateSaveId(androidId);
			this.saveState();
		}
	}
	
	/**
	 * Marks the local save as resolved and uploads as allowed, persists that, then tells the
	 * listener there is no cloud data to apply.
	 */
	public void clearLocalData()
	{
		this.hasRestoredSaveData = true;
		this.isUploadingEnabled = true;
		this.saveState();
		this.restoreListener.didReceiveSaveData(null);
	}
	
	/**
	 * Uploads a record with no "saveData" field, which getCloudSaveDataFromJSON later reads as a
	 * null save. The guards, threading, hashing and callbacks follow uploadSaveData. The returned
	 * date is the server-time stamp even when the guard rejects the call.
	 */
	public Date deleteCloudSaveData(final CloudManagerUpdateDataListener updateDataListener)
	{
		Date timestamp = EagerServerTimeHandler.currentDate();
		
		if (this.dataSource == null || this.linkedPlayer == null || this.linkedPlayer.kaUserId == null || this.isUploadingEnabled == false || this.isSyncEnabled == false || timestamp == null)
		{
			Log.e("CloudSaveManager", "CANT UPLOAD SAVE DATA "+this.dataSource+" "+this.linkedPlayer+" "+!this.isUploadingEnabled+" "+!this.isSyncEnabled+" "+timestamp);
			return timestamp;
		}
		
		final long timestampVal = timestamp.getTime();

		this.handlerThread.doRunnable(new Runnable()
		{
			public void run()
			{
				try
				{
				String zippedBytesEncoded = "";
				JSONObject emptyObject = new JSONObject();
				// The compressed empty object is used only to build the duplicate-check hash and
				// is not sent.
				String dataStr = compressString(CloudSaveManager.this, emptyObject.toString());

				final String hash = hashSaveData(dataStr);

				if (lastUploadHash != null && hash.equals(lastUploadHash)) {
					return;
				}

				JSONObject userDataS3 = new JSONObject();
				
				try
				{
					userDataS3.put("version",getSaveVersion(CloudSaveManager.this));
					userDataS3.put("kaUserId",linkedPlayer.kaUserId);
					userDataS3.put("saveId",saveId);
					userDataS3.put("saveTimestamp", ""+timestampVal);
					if (linkedPlayer.name != null)
					{
						userDataS3.put("accountName",linkedPlayer.name);
					}
				}
				catch (JSONException e)
				{
					Log.e("CloudSaveManager", "JSON EXCEPTION : "+e.getMessage(),e);
				}
				
				KaRequest request = new KaRequest();
				request.addParameters("appName", appName);
				request.addParameters("kaUserId", linkedPlayer.kaUserId);
				request.addParameters("authToken", linkedPlayer.authToken);
				request.addParameters("type", "saveData");
				
				try
				{
					zippedBytesEncoded = URLEncoder.encode(userDataS3.toString(), "UTF-8");
				}
				catch (UnsupportedEncodingException e)
				{
					Log.printStackTrace(e);
				}
				
				request.addParameters("userDataS3", zippedBytesEncoded);
				request.setKeyHash("kaUserId");
				
				KaMultiplayer.updateUserShareDataLarge(request, new KaMultiplayer.kaMultiplayerListener()
				{
					@Override
					public void onFinish(JSONObject request, JSONObject response, KaServerError error)
					{
						if (error != null)
						{
							//Send failed
							if (updateDataListener != null)
							{
								updateDataListener.didUpdateSaveData(error);
							}
						}
						else if (CloudSaveManager.this.isSyncEnabled == false)
						{
							return;
						}
						else
						{
							//Send success

							CloudSaveManager.this.lastUploadVersionName = getSaveVersion(CloudSaveManager.this);
							if (error == null) {
								lastUploadHash = hash;
							}
							CloudSaveManager.this.saveState();
							
							if (updateDataListener != null)
							{
								updateDataListener.didUpdateSaveData(null);
							}
						}
					}
				});
				
				// Recorded as soon as the request is issued, whether or not it later succeeds.
				CloudSaveManager.this.lastUploadTimestamp = timestampVal;
				CloudSaveManager.this.saveState();
				}
				catch (Exception e)
				{
					KaErrorLog.getSharedInstance().logExceptionStack(
							"Delete SaveData Error",
							"Error deleting cloud save data", e);
					if (updateDataListener != null)
					{
						updateDataListener.didUpdateSaveData(new KaServerError(5, ""));
					}
				}
			}
		});
		
		return timestamp;
	}
	
	/**
	 * With null input, falls back to the record already in storedLargeData; otherwise parses and
	 * replaces it.
	 */
	public CloudSaveData getCloudSaveData(JSONObject data)
	{
		if (data != null)
		{
			storedLargeData = getLargeDataParsedResult(data);
		}
		return getCloudSaveDataFromJSON(storedLargeData);
	}
	
	/**
	 * Always returns an object. If parsing fails partway, fields read before the failure keep
	 * their values and the rest stay null or 0. decompress returning null makes the JSONObject
	 * constructor throw, which the catch logs.
	 */
	public CloudSaveData getCloudSaveDataFromJSON(JSONObject mStoredLargeData)
	{
		JSONObject saveData = null;
		long timestamp = 0;
		String cloudKaUserId = null;
		String saveId = null;
		
		if (mStoredLargeData != null)
		{
			try
			{
				String jsonStr = storedLargeData.getString("userDataS3");
				JSONObject largeData = new JSONObject(jsonStr);
				timestamp = largeData.getLong("saveTimestamp");
				cloudKaUserId = largeData.getString("kaUserId");

				// Records from deleteCloudSaveData have no "saveData" key, giving a null save
				// rather than an exception.
				saveData = largeData.has("saveData")
						? new JSONObject(decompress(largeData.getString("saveData")))
						: null;
				saveId = largeData.getString("saveId");
			}
			catch (JSONException e)
			{
				Log.e("CloudSaveManager", e.getMessage(), e);
			}
			catch (Exception e)
			{
				Log.e("CloudSaveManager", e.getMessage(), e);
			}
		}
		
		CloudSaveData cloudSaveData = new CloudSaveData();
		cloudSaveData.saveData = saveData;
		cloudSaveData.timestamp = timestamp;
		cloudSaveData.cloudKaUserId = cloudKaUserId;
		cloudSaveData.saveId = saveId;
		return cloudSaveData;
	}

	/**
	 * Copies every top-level key. The URL-encoded "userDataS3" string, as sent by upload, is
	 * decoded and parsed into a nested object. Any JSON error discards the whole result and
	 * returns null.
	 */
	public JSONObject getLargeDataParsedResult(JSONObject data)
	{
		JSONObject parsedResult = new JSONObject();
		Iterator itr = data.keys();

		try
		{
			while (itr.hasNext())
			{
				String key = (String) itr.next();

				if (key.equals("userDataS3"))
				{
					String rawUserDataS3 = "";

					try
					{
						rawUserDataS3 = URLDecoder.decode(data.getString("userDataS3"), "UTF-8");
					}
					catch (UnsupportedEncodingException e)
					{
						Log.e("CloudSaveManager", "UnsupportedEncodingException "+e.getMessage(), e);
					}

					JSONObject rawJson = new JSONObject(rawUserDataS3);
					parsedResult.put(key, rawJson);
				}
				else
				{
					parsedResult.put(key, data.get(key));
				}
			}

			return parsedResult;
		}
		catch (JSONException e)
		{
			Log.e("CloudSaveManager", "JSONException "+e.getMessage(), e);
		}

		return null;
	}

	public KaPlatformUser getLinkedPlayer()
	{
		return this.linkedPlayer;
	}
	
	public String getSaveId()
	{
		return this.saveId;
	}
	
	/**
	 * Stores a copy so later changes to the caller's user object do not alter the linked player;
	 * null unlinks and clears lastKaUserId too.
	 */
	public void linkPlayer(KaPlatformUser platformUser)
	{
		if (platformUser == null)
		{
			this.linkedPlayer = null;
			this.lastKaUserId = null;
		}
		else
		{
			this.linkedPlayer = platformUser.getCopy();
			this.lastKaUserId = platformUser.kaUserId;
		}
		
		this.saveState();
	}
	
	/**
	 * Accepts the downloaded cloud save. It adopts the cloud record's saveId so later uploads
	 * carry the same id. It persists the flags, then delivers the data to restoreListener and
	 * clears storedLargeData.
	 */
	public void overwriteLocalData()
	{
		this.hasRestoredSaveData = true;
		this.isUploadingEnabled = true;
		
		if (this.storedLargeData == null)
		{
			Log.e("CloudSaveManager", "ERROR : mStoredLargeData NULL!");
		}
		else
		{
			try
			{
				JSONObject userDataS3 = this.storedLargeData.getJSONObject("userDataS3");
				this.saveId = userDataS3.getString("saveId");
			}
			catch (JSONException e)
			{
				Log.e("CloudSaveManager", "overwriteLocalData "+e.getMessage(), e);
			}
		}

		this.saveState();
		this.applyStoredLargeData();
	}
	
	/**
	 * Marks the local save as resolved and pushes it over the cloud copy; the returned date comes
	 * from uploadSaveData.
	 */
	public Date overwriteRemoteData()
	{
		this.hasRestoredSaveData = true;
		return this.uploadSaveData(null);
	}

	/**
	 * Writes UTF-8 bytes through gzip into a Base64 stream. Closing gzip first flushes its
	 * trailer, and closing the Base64 stream emits the final padded block, so toByteArray holds
	 * the whole text. Returns null on failure.
	 */
	public final String compress(String str) {
		String result = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Base64OutputStream b64os = new Base64OutputStream(out, android.util.Base64.DEFAULT);
			GZIPOutputStream gzip;
			gzip = new GZIPOutputStream(b64os);
			gzip.write(str.getBytes("UTF-8"));
			gzip.close();
			b64os.close();

			result = new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Log.e("CloudSaveManager", "Exception  : " + e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Reverses compress: Base64-decodes the text, then gunzips it in 32-byte reads. Returns null
	 * if either step throws.
	 */
	public final String decompress(String compressedData) {
		String result = null;
		try {
			byte[] buffer = Base64.decode(compressedData);
			ByteArrayInputStream bytein = new ByteArrayInputStream(buffer);

			GZIPInputStream gzin = new GZIPInputStream(bytein, 32);

			int lengthRead = 0;

			byte[] b = new byte[32];

			// The bytes are decoded as UTF-8 once all are read, so a character split across two
			// chunks stays whole.
			ByteArrayOutputStream finalstr = new ByteArrayOutputStream();
			while((lengthRead = gzin.read(b)) != -1)
			{
				finalstr.write(b, 0, lengthRead);
			}
			gzin.close();
			bytein.close();

			result = finalstr.toString("UTF-8");
		} catch (Exception e) {
			Log.e("CloudSaveManager", "Decompress exception :" + e.getMessage(), e);
		}

		return result;
	}

	/**
	 * Hashes the format, user id, save id, compressed data and account name, but not the
	 * timestamp, so resending unchanged data yields the same value. linkedPlayer must be non-null.
	 */
	public final String hashSaveData(String dataStr) {

		HashMap<String, String> hashtable = new HashMap<String, String>();
		hashtable.put("version", getSaveFormat());
		hashtable.put("kaUserId",linkedPlayer.kaUserId);
		hashtable.put("saveId",saveId);
		hashtable.put("saveData", dataStr);
		if (linkedPlayer.name != null)
		{
			hashtable.put("accountName",linkedPlayer.name);
		}

		return KaServerUtils.generateHash(hashtable, "kaUserId");
	}
	
	/**
	 * Invalid input or disabled sync is reported synchronously with error code 5. Otherwise the
	 * callback runs when the server answers.
	 */
	public void requestSaveData(KaPlatformUser user, final CloudSaveManagerListener callback)
	{
		if (user == null || user.kaUserId == null || this.isSyncEnabled == false)
		{
			callback.onRequestComplete(null, new KaServerError(5, ""));
			return;
		}
		
		KaRequest request = new KaRequest();
		request.addParameters("appName", this.appName);
		request.addParameters("kaUserId", user.kaUserId);
		request.addParameters("authToken", user.authToken);
		request.addParameters("type", "saveData");
		request.addParameters("getDataForkaUserId", user.kaUserId);
		request.addParameters("isFriends", "1");
		request.setKeyHash("kaUserId");
		
		KaMultiplayer.getUserShareData(request, new KaMultiplayer.kaMultiplayerListener()
		{
			@Override
			public void onFinish(JSONObject request, JSONObject response, KaServerError error)
			{
				// A parsed response replaces storedLargeData. With a null response, the callback
				// gets whatever record was stored before, alongside the error.
				if (response != null)
				{
					JSONObject result = getLargeDataParsedResult(response);
					setStoredLargeData(CloudSaveManager.this, result);
				}
				
				callback.onRequestComplete(getCloudSaveDataFromJSON(storedLargeData), error);
			}
		});
	}

	/**
	 * Loads the persisted map from the serializer. Nothing changes if the file is absent or holds
	 * another type.
	 */
	public final void restoreState()
	{
		Object obj = this.serializer.deserialize(this.context, "CloudSaveManager.sav");
		
		if (obj == null)
		{
			return;
		} else {
			try
			{
				if (obj instanceof HashMap)
				{
					HashMap<String, Object> dic = (HashMap<String, Object>) obj;

					this.hasRestoredSaveData = (Boolean) dic.get("hasRestoredSaveData");
					this.isUploadingEnabled = (Boolean) dic.get("isUploadingEnabled");
					this.hasRestoredGoogleData = (Boolean) dic.get("hasRestoredGoogleData");
					this.lastUploadTimestamp = (Long) dic.get("lastUploadTimestamp");

					if (dic.get("linkedPlayer") != null)
					{
						this.linkedPlayer = new KaPlatformUser();
						// The player is persisted as a JSON string by saveState and rebuilt here.
						this.linkedPlayer.updateWithData((String) dic.get("linkedPlayer"));
					}

					this.lastKaUserId = (String) dic.get("lastKaUserId");
					this.lastUploadVersionName = (String) dic.get("lastUploadPacketVersionName");
					this.saveId  = (String) dic.get("saveId");


					if (this.saveId == null || this.saveId.equals(""))
					{
						this.saveId = generateSaveId(androidId);
					}

					String storedDataJsonString = (String) dic.get("storedLargeData");

					if (storedDataJsonString != null)
					{
						try
						{
							this.storedLargeData = new JSONObject(storedDataJsonString);
						}
						catch (JSONException e)
						{
							Log.e("CloudSaveManager", "ERROR LOADING STORED LARGE DATA " + e.getMessage(), e);
						}
					}
				}

			} catch (NullPointerException e) {
				// a missing flag in the saved map stops restoring the remaining fields
			}
		}
	}
	
	/**
	 * Persists only when the value actually changes.
	 */
	public void setIsUploadingEnabled(boolean isEnabled)
	{
		if (this.isUploadingEnabled == isEnabled)
		{
			return;
		}
		this.isUploadingEnabled = isEnabled;
		this.saveState();
	}
	
	public final String getSaveFormat()
	{
		return "gzip.b64";
	}
	
	/**
	 * restoreListener receives the decoded save before storedLargeData is cleared, so the record
	 * is delivered once.
	 */
	public final void applyStoredLargeData()
	{
		CloudSaveData saveData = getCloudSaveDataFromJSON(this.storedLargeData);
		this.restoreListener.didReceiveSaveData(saveData);
		this.storedLargeData = null;
	}
	
	/**
	 * Returns the server-time stamp immediately, even when the guard below rejects the call. The
	 * compress, hash and send work runs on handlerThread, and the outcome reaches the listener
	 * through the KaMultiplayer callback.
	 */
	public Date uploadSaveData(final CloudManagerUpdateDataListener updateDataListener)
	{
		Date timestamp = EagerServerTimeHandler.currentDate();
		
		if (this.dataSource == null || this.linkedPlayer == null || this.linkedPlayer.kaUserId == null || this.isUploadingEnabled == false || this.isSyncEnabled == false || timestamp == null)
		{
			Log.e("CloudSaveManager", "CANT UPLOAD SAVE DATA "+this.dataSource+" "+this.linkedPlayer+" "+!this.isUploadingEnabled+" "+!this.isSyncEnabled+" "+timestamp);
			return timestamp;
		}
		
		final long timestampVal = timestamp.getTime();
		
		this.handlerThread.doRunnable(new Runnable() {
			public void run() {
				try {
					String saveDataStr = dataSource.getSaveData().toString();
					String zippedBytesEncoded = "";

					String dataStr = compressString(CloudSaveManager.this, saveDataStr);
					final String hash = hashSaveData(dataStr);
					// An upload whose hash matches the last acknowledged one is skipped, and the
					// listener is not called.
					if (lastUploadHash != null && hash.equals(lastUploadHash)) {
						return;
					}

					JSONObject userDataS3 = new JSONObject();

					try {
						userDataS3.put("version",getSaveVersion(CloudSaveManager.this));
						userDataS3.put("kaUserId",linkedPlayer.kaUserId);
						userDataS3.put("saveId",saveId);
						userDataS3.put("saveTimestamp", ""+timestampVal);
						userDataS3.put("saveData", dataStr);
						if (linkedPlayer.name != null)
						{
							userDataS3.put("accountName",linkedPlayer.name);
						}
					}
					catch (JSONException e)
					{
						Log.e("CloudSaveManager", "JSON EXCEPTION : "+e.getMessage(),e);
					}

					KaRequest request = new KaRequest();
					request.addParameters("appName", appName);
					request.addParameters("kaUserId", linkedPlayer.kaUserId);
					request.addParameters("authToken", linkedPlayer.authToken);
					request.addParameters("type", "saveData");

					try
					{
						zippedBytesEncoded = URLEncoder.encode(
								userDataS3.toString(), "UTF-8");
					}
					catch (UnsupportedEncodingException e)
					{
						Log.printStackTrace(e);
					}

					request.addParameters("userDataS3", zippedBytesEncoded);
					request.setKeyHash("kaUserId");

					KaMultiplayer.updateUserShareDataLarge(request, new KaMultiplayer.kaMultiplayerListener()
					{
						@Override
						public void onFinish(JSONObject request, JSONObject response, KaServerError error)
						{
							if (error != null)
							{
								//Send failed
								if (updateDataListener != null)
								{
									updateDataListener.didUpdateSaveData(error);
								}
							}
							else if (isSyncEnabled == false)
							{
								return;
							}
							else
							{
								//Send success

								lastUploadVersionName = getSaveVersion(CloudSaveManager.this);
								if (error == null) {
									lastUploadHash = hash;
								}
								saveState();

								if (updateDataListener != null)
								{
									updateDataListener.didUpdateSaveData(null);
								}
							}
						}
					});

					lastUploadTimestamp = timestampVal;
					saveState();

				} catch (Exception e) {
					// Anything thrown while building or sending is logged here and reported to
					// the listener as an error.
					KaErrorLog.getSharedInstance().logExceptionStack(
							"Upload SaveData Error",
							"Error uploading cloud save data", e);
					if (updateDataListener != null)
					{
						updateDataListener.didUpdateSaveData(new KaServerError(5, ""));
					}
				}
			}
		});

		return timestamp;
	}
	
	/**
	 * Static accessors over the instance fields, used by the upload and delete runnables to reach
	 * manager state.
	 */
	public static JSONObject getStoredLargeData(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.storedLargeData;
	}

	public static JSONObject setStoredLargeData(CloudSaveManager cloudSaveManager, JSONObject largeData) {
		cloudSaveManager.storedLargeData = largeData;
		return largeData;
	}

	public static String getLastUploadHash(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.lastUploadHash;
	}

	public static long setLastUploadTimestamp(CloudSaveManager cloudSaveManager, long timestampVal) {
		cloudSaveManager.lastUploadTimestamp = timestampVal;
		return timestampVal;
	}

	public static void persistAfterUpload(CloudSaveManager cloudSaveManager) {
		cloudSaveManager.saveState();
	}

	public static String setLastUploadVersionName(CloudSaveManager cloudSaveManager, String saveVersion) {
		cloudSaveManager.lastUploadVersionName = saveVersion;
		return saveVersion;
	}

	public static boolean isSyncEnabled(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.isSyncEnabled;
	}

	public static String peekSaveId(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.saveId;
	}

	public static KaPlatformUser peekLinkedPlayer(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.linkedPlayer;
	}

	public static String getSaveVersion(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.getSaveFormat();
	}

	public static String setLastUploadHash(CloudSaveManager cloudSaveManager, String hash) {
		cloudSaveManager.lastUploadHash = hash;
		return hash;
	}

	/**
	 * Appends the current millisecond clock to the device id: id "x9" at 12345 ms gives "x912345",
	 * and a null id yields a "null" prefix through string concatenation.
	 */
	public static String generateSaveId(String androidId) {
		return androidId +  System.currentTimeMillis();
	}

	public static String hashSaveData(CloudSaveManager cloudSaveManager, String dataStr) {
		return cloudSaveManager.hashSaveData(dataStr);
	}

	public static ObjectSerializer getSerializer(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.serializer;
	}

	public static Context getContext(CloudSaveManager cloudSaveManager) {
		return cloudSaveManager.context;
	}

	public static String compressString(CloudSaveManager cloudSaveManager, String s) {
		return cloudSaveManager.compress(s);
	}

	/**
	 * Fills the map on the calling thread so the written values match the state at call time. The
	 * file write is queued on handlerThread, after any upload work already queued there. Optional
	 * fields that are null are left out, and restoreState reads them back as null.
	 */
	public final void saveState()
	{
		final HashMap<String, Object> dic = new HashMap<String, Object>();

		dic.put("hasRestoredSaveData", hasRestoredSaveData);
		dic.put("isUploadingEnabled", isUploadingEnabled);
		dic.put("hasRestoredGoogleData", hasRestoredGoogleData);
		dic.put("lastUploadTimestamp", lastUploadTimestamp);
		if (this.linkedPlayer != null)
		{
			dic.put("linkedPlayer", this.linkedPlayer.jsonValue().toString());
		}
		if (this.lastKaUserId != null)
		{
			dic.put("lastKaUserId", lastKaUserId);
		}
		if (this.lastUploadVersionName != null)
		{
			dic.put("lastUploadPacketVersionName", this.lastUploadVersionName);
		}
		if (this.saveId != null)
		{
			dic.put("saveId", this.saveId);
		}

		if (this.storedLargeData != null)
		{
			dic.put("storedLargeData", this.storedLargeData.toString());
		}

		this.handlerThread.doRunnable(new Runnable() {
			@Override
			public void run() {
				serializer.serialize(context,"CloudSaveManager.sav", dic);
			}
		});
	}
	
}
