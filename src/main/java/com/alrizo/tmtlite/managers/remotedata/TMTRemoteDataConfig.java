/*
 * Holds the cloud-save switch and the completed-level thresholds for udid read and write,
 * refreshed by onConfigUpdate from game config and the cloudSave feature flag. Switching cloud
 * save from off to on calls tmtRemoteDataManager.onCloudSaveEnable, so that back-reference, which
 * the TMTRemoteDataManager constructor sets, must exist before an update arrives.
 */
package com.alrizo.tmtlite.managers.remotedata;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.managers.FeatureManager;

public class TMTRemoteDataConfig
{
    public boolean cloudSaveEnabled = true;
    public boolean facebookAuthEnabled = false;

    public int udidLevelWrite = 1;
    public int udidLevelRead = 0;

    public TMTRemoteDataManager tmtRemoteDataManager;

    public int getUdidLeveLWrite()
    {
        return udidLevelWrite;
    }

    public int getUdidLevelRead()
    {
        return udidLevelRead;
    }

    public boolean isIsCloudSaveEnabled() { return this.cloudSaveEnabled; }

    /**
     * Returns false whatever facebookAuthEnabled holds.
     */
    public boolean isIsFacebookAuthEnabled() { return false; }

    public void onConfigUpdate(Config config)
    {
        try
        {
            // If a lookup throws, fields assigned before it keep their new values and the rest
            // keep old ones, because the catch only prints the trace; e.g. if the write lookup
            // throws, only udidLevelRead changes.
            this.udidLevelRead = config.gameConfig.getInt("udidAuthenticationLevelRequirementRead");
            this.udidLevelWrite = config.gameConfig.getInt("udidAuthenticationLevelRequirementWrite");

            boolean cloudSaveEnabled = FeatureManager.isFeatureEnabled("cloudSave");

	    // Only the off-to-on transition triggers re-authentication; on-to-off or no change just
	    // stores the flag.
	    if(this.cloudSaveEnabled == false && cloudSaveEnabled)
	    {
		this.cloudSaveEnabled = true;
		this.tmtRemoteDataManager.onCloudSaveEnable();
	    }
	    else
	    {
            	this.cloudSaveEnabled = cloudSaveEnabled;
	    }

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
