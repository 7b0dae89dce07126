/*
 * Describes one banner ad, with its set id, target app link and display order, read from a server
 * JSON object, and gives the download code its source URL and target paths. initWithData must run
 * before the path methods, as it creates the file manager and sets dataLink and fileName.
 * Downloads use the shared "temp" folder, the kept file sits under "bannerad", and its unpacked
 * folder is that path minus the extension.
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

public class KaDealsBannerAdsConfig extends KADealsConfig implements KADealsDownloadable{

    public static final String KADEALS_BANNER_IMAGE_NAME ="bannerImageName";

    public String setId;
    public String bundleId;
    public String fileName;
    public String appLink;
    public int order;
    public KaFileManager fileManager;

    public KaDealsBannerAdsConfig() {
    }

    @Override
    public void initWithData(JSONObject data) {
        super.initWithData(data);

        fileManager = new KaFileManager();

        // The JSON key is "setID" while the field is setId; a missing key stops parsing there and
        // is only logged, leaving later fields unset.
        if(data != null){
            try {
                setId = data.getString("setID");
                bundleId = data.getString("bundleid");
                appLink = data.getString("appLink");
                dataLink = data.getString("dataLink");
                order = data.getInt("order");
                // Runs after dataLink is read, since getFileName derives the name from it.
                fileName = super.getFileName();

            }catch (JSONException ex) {
                Log.printStackTrace(ex);
            }
        }
    }


    @Override
    public String downloadablekey() {
        return "bannerad";
    }

    @Override
    public String downloadableURL() {
        String downloadUrlString = "";
        try {
            // Only the charset exception is caught; dataLink must already be set.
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
        File destFile = new File(tempDir + File.separator + "temp", this.fileName);
        return destFile.getPath();
    }

    @Override
    public String downloadableDestination(Context context) {
        String tempDir = fileManager.getInternalRootDir(context);
        File destFile = new File(tempDir + File.separator + "bannerad", this.fileName);
        return destFile.getPath();
    }

    @Override
    public String downloadableUnZippedFolderDestination(Context context) {
        String destinationUrlString = this.downloadableDestination(context);
        // E.g. "<root>/bannerad/b1.png" gives "<root>/bannerad/b1"; without a dot in the file name
        // the whole path is returned.
        int dotPos = destinationUrlString.lastIndexOf(".");
        if (dotPos <= destinationUrlString.lastIndexOf(File.separator)) dotPos = destinationUrlString.length();
        String unZippedFolderUrlString = destinationUrlString.substring(0, dotPos);
        return unZippedFolderUrlString;
    }

}
