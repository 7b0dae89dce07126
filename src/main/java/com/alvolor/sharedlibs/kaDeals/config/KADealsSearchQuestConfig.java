/*
 * Describes one search quest offer, including its keyword and quest title, read from a server JSON
 * object, and gives the download code its source URL and target paths. initWithData must run first
 * because it creates the file manager and sets dataLink and fileName, which the path methods read.
 * Files are fetched into the shared "temp" folder, kept under "searchquest", and unpacked into the
 * kept path without its extension.
 */
package com.alvolor.sharedlibs.kaDeals.config;

import android.content.Context;

import com.alvolor.sharedlibs.KaFileManager;
import com.alvolor.sharedlibs.kaDeals.KADealsDownloadable;
import com.alvolor.sharedlibs.utils.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class KADealsSearchQuestConfig extends KADealsConfig implements KADealsDownloadable{

    public String appName;
    public String keyword;
    public boolean enableForIAP;
    public boolean enableQuest;
    public int reward;
    public int minLevel;
    public boolean verifyDL;
    public String appLink;
    public String bundleId;
    public String iconLink;
    public int maxCompletePerDay;
    public String questTitle;
    public String fileName;
    public KaFileManager fileManager;


    public KADealsSearchQuestConfig(){
    }

    @Override
    public void initWithData(JSONObject data) {
        super.initWithData(data);

        fileManager = new KaFileManager();

        // Parsing stops at the first missing or unreadable key; fields before it are set, the rest
        // keep defaults, and the error is only logged.
        if(data != null){
            try{
                appName = data.getString("appName");
                keyword = data.getString("keyword");
                enableForIAP = (data.getInt("enableForIAP") ==  1);
                // Each 0/1 flag is true only for exactly 1.
                enableQuest = (data.getInt("enableQuest") == 1);
                reward = data.getInt("reward");
                minLevel = data.getInt("minLevel");
                verifyDL = (data.getInt("verifyDL") == 1);
                bundleId = data.getString("bundleid");
                appLink = data.getString("appLink");
                iconLink = data.getString("iconLink");
                dataLink = data.getString("dataLink");
                questTitle = data.getString("questTitle");
                maxCompletePerDay = data.getInt("maxCompletePerDay");
                // Placed after dataLink is read, because getFileName derives the name from it.
                fileName = super.getFileName();

            }catch (JSONException ex){
                Log.printStackTrace(ex);
            }
        }
    }


    @Override
    public String downloadablekey() {
        return "searchquest";
    }

    @Override
    public String downloadableURL() {
        String downloadUrlString = "";
        try {
            // Needs dataLink from initWithData; only the charset exception is caught, returning
            // "".
            downloadUrlString = URLDecoder.decode(this.dataLink,"UTF-8");
        }catch (UnsupportedEncodingException ex){
            Log.printStackTrace(ex);
            downloadUrlString = "";
        }
        return downloadUrlString;
    }

    @Override
    public String downloadableTempDestination(Context context) {
        String tempDir = fileManager.getInternalRootDir(context);
        // E.g. "<root>/temp/quest.zip" for fileName "quest.zip".
        File destFile = new File(tempDir + File.separator + "temp", this.fileName);
        return destFile.getPath();
    }

    @Override
    public String downloadableDestination(Context context) {
        String tempDir = fileManager.getInternalRootDir(context);
        File destFile = new File(tempDir + File.separator + "searchquest", this.fileName);
        return destFile.getPath();
    }

    @Override
    public String downloadableUnZippedFolderDestination(Context context) {
        String destinationUrlString = this.downloadableDestination(context);
        // E.g. "<root>/searchquest/quest.zip" gives "<root>/searchquest/quest"; a missing dot (-1)
        // or one before the last separator keeps the full path.
        int dotPos = destinationUrlString.lastIndexOf(".");
        if (dotPos <= destinationUrlString.lastIndexOf(File.separator)) {
            dotPos = destinationUrlString.length();
        }
        String unZippedFolderUrlString = destinationUrlString.substring(0, dotPos);
        return unZippedFolderUrlString;
    }
}
