/*
 * Persists server authentication state as a flat JSON object through a delegate, and reads it back
 * into a ServerAuthenticationSaveData for a listener. A save goes through saveAuthenticationData,
 * which starts a background thread via saveDataAsync unless one is already running. That thread
 * hands the JSON to the delegate and then calls saved, which clears the busy flag and replays the
 * newest queued data. Requests made during a save collapse into one, so only the last data passed
 * in is written next. Loading runs on the caller's thread: loadData pulls the JSON from the same
 * delegate, fills each field whose key is present, and passes the result to the listener.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import com.alvolor.sharedlibs.lib.StorageSpaceHelper;
import com.alvolor.sharedlibs.cloudtest.Interface.CloudAuthenticationDataDelegate;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerAuthenticationSerializer {

    /**
     * Used by both paths: saves hand their JSON to it, and loadData reads its stored JSON. It must
     * be set before either path runs.
     */
    public CloudAuthenticationDataDelegate delegate;
    /**
     * saving is true from the start of a background save until saved runs. savePending marks that
     * another request arrived meanwhile, and pendingSaveData holds the most recent data passed in,
     * so earlier queued data is overwritten.
     */
    public boolean saving = false;
    public boolean savePending = false;
    public ServerAuthenticationSaveData pendingSaveData;
    public ServerAuthenticationSerializerListener listener;

    /**
     * The busy flag is set before the thread starts, so a call arriving right after sees a save in
     * progress. This method is meant to be reached through saveAuthenticationData, whose lock
     * guards the flag check.
     */
    public final void saveDataAsync(final ServerAuthenticationSaveData saveData) {
        saving = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("lastUploadTimestamp", saveData.lastUploadTimestamp);
                    jsonObject.put("saveId", saveData.getSaveId());

                    KaPlatformUser kaPlatformUser = saveData.getLinkedPlayer();
                    // Optional fields are written only when set, so loadData's has checks treat
                    // them as absent rather than null.
                    if (kaPlatformUser != null) {
                        // Stored as a URL-encoded JSON string, not a nested object; loadData casts
                        // it back to String and URL-decodes it before parsing.
                        jsonObject.put("linkedPlayer", URLEncoder.encode(kaPlatformUser.jsonValue().toString(), "UTF-8"));
                    }

                    if (saveData.lastkaUserId != null) {
                        jsonObject.put("lastKaUserId", saveData.lastkaUserId);
                    }

                    if (saveData.lastUploadPacketVersionName != null) {
                        jsonObject.put("lastUploadPacketVersionName", saveData.lastUploadPacketVersionName);
                    }

                    // The delegate is read when the thread runs, not when the save was requested.
                    ServerAuthenticationSerializer.getDelegate(ServerAuthenticationSerializer.this).saveServerAuthData(jsonObject);
                } catch (JSONException | UnsupportedEncodingException e) {
                    Log.printStackTrace(e);
                }

                // Runs after success and also after a caught JSON or encoding failure, so the busy
                // flag is released and any queued save still runs in both cases.
                saved(false);

            }
        }).start();
    }

    /**
     * Does nothing, and never calls the listener, when the delegate has no data. Keys missing from
     * the JSON leave the new object's defaults in place.
     */
    public void loadData(String message) {
        JSONObject serverAuthData = delegate.getServerAuthData();

        if (serverAuthData == null) {
            return;
        }

        ServerAuthenticationSaveData saveData = new ServerAuthenticationSaveData();

        try {
            if(serverAuthData.has("lastUploadTimestamp")) {
                saveData.lastUploadTimestamp = serverAuthData.getLong("lastUploadTimestamp");
                Log.e("serverAuthSrlzr", "LOAD LAST UPLOD TIME STAMP : " + saveData.lastUploadTimestamp);
            }

            if(serverAuthData.has("linkedPlayer")) {
                try {
                    String encodedLinkedPlayer = (String) serverAuthData.get("linkedPlayer");
                    String decodedLinkedPlayerValue =
                            URLDecoder.decode(encodedLinkedPlayer, "UTF-8");
                    saveData.setLinkedPlayer(new KaPlatformUser());
                    saveData.getLinkedPlayer().updateWithData(decodedLinkedPlayerValue);
                } catch (UnsupportedEncodingException e) {
                    Log.printStackTrace(e);
                }

            }

            if(serverAuthData.has("lastKaUserId")) {
                saveData.lastkaUserId = serverAuthData.getString("lastKaUserId");
            }

            if(serverAuthData.has("lastUploadPacketVersionName")) {
                saveData.lastUploadPacketVersionName = serverAuthData.getString("lastUploadPacketVersionName");
            }

            if(serverAuthData.has("saveId")) {
                saveData.setSaveId(serverAuthData.getString("saveId"));
            }

            // This value is held as a JSON string and parsed into an object here.
            if (serverAuthData.has("storedLargeData")) {
                saveData.storedLargeData = new JSONObject(serverAuthData.getString("storedLargeData"));
            }

            if (listener != null) {
                listener.didLoadAuthenticaionData(saveData, message);
            }
        } catch (JSONException e) {
            // Any JSONException, for example a non-numeric lastUploadTimestamp, skips the
            // remaining keys and the listener, and is only logged.
            Log.e("serverAuthSrlzr", "load fail " + e.getMessage());
        }

    }

    /**
     * Example: data A starts saving, then B and C arrive while it runs. C overwrites B in
     * pendingSaveData, so when A finishes only C is saved.
     */
    public synchronized void saveAuthenticationData(ServerAuthenticationSaveData serverAuthenticationSaveData) {

        pendingSaveData = serverAuthenticationSaveData;

        if (!saving) {
            saveDataAsync(serverAuthenticationSaveData);
        } else {
            savePending = true;
        }
    }

    public synchronized void saved(boolean error) {
        // Integer division by 1,000,000 truncates: 4,999,999 free bytes gives 4 and triggers the
        // warning, while 5,000,000 gives 5 and does not.
        long storageSpaceLeftInMB = StorageSpaceHelper.getAvailableInternalStorageBytes() / 1000000;

        if(storageSpaceLeftInMB < 5) {
            //warn if there is less than 5MB left
            KaErrorLog.getSharedInstance().logError("Save File Warning", String.format("Only %dMB available internal storage space", storageSpaceLeftInMB));
        }

        // Both flags are cleared before the replay, so the re-entrant saveAuthenticationData call
        // (this thread already holds the lock) starts a new thread instead of queuing again.
        saving = false;
        if (savePending) {
            Log.e("ServerAuthSerializer","A save process was queued. Saving...");
            savePending = false;
            saveAuthenticationData(pendingSaveData);
        }
    }

    public static CloudAuthenticationDataDelegate getDelegate(ServerAuthenticationSerializer serializer) {
        return serializer.delegate;
    }

    public void setDelegate(CloudAuthenticationDataDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Receives the parsed data together with the message string that was given to loadData, as
     * source.
     */
    public interface ServerAuthenticationSerializerListener {
        void didLoadAuthenticaionData(ServerAuthenticationSaveData saveData, String source);
    }
}
