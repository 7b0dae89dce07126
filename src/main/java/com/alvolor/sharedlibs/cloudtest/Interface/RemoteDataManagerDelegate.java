/*
 * Declares what a remote save-data manager asks of its host: whether to replace or auto-restore a
 * cloud save, the local save and its validity, initialization and authentication state, and hooks
 * for authentication success, upcoming remote replacement and loading cloud data.
 */
package com.alvolor.sharedlibs.cloudtest.Interface;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.cloudtest.CloudSaveData;

import org.json.JSONObject;

public interface RemoteDataManagerDelegate {
    boolean shouldReplaceCloudSaveData(CloudSaveData saveResponse);
    boolean shouldAutoRestoreSaveDatA(CloudSaveData remoteData);
    /**
     * May return null, so callers must check before using the activity.
     */
    @Nullable
    Activity getActivity();
    boolean isGameHandlerFinishedInitializing();
    boolean isGameHandlerAndGameScreenFinishedInitializing();
    JSONObject getSaveData();
    boolean isSaveDataValid();
    void willReplaceRemoteData(String remoteSaveId);

    boolean isAuthenticationEnabled();
    boolean isUdidAuthenticationEnabled();
    boolean isFacebookAuthenticationEnabled();
    boolean isAboveUdidAuthenticationLevelRequirementWrite();
    boolean canUploadCloudSaveData();

    void onAuthenticationSucceeded();

    void loadDataFromCloud(CloudSaveData saveData);
}
