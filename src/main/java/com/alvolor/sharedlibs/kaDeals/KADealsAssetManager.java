/*
 * Checks for a deal's unzipped asset folder, downloads it when it is absent, and wraps its files
 * in a KADealsAsset.
 */
package com.alvolor.sharedlibs.kaDeals;

import android.content.Context;

import java.io.File;

public class KADealsAssetManager {


    public static boolean isAssetsAvailable(KADealsDownloadable config, Context context) {
        // listFiles returns null when the folder does not exist or cannot be read, so that case
        // and an empty folder both count as unavailable.
        File[] children = new File(config.downloadableUnZippedFolderDestination(context) + "/").listFiles();
        if(children == null)
        {
            return false;
        }
        return children.length > 0;
    }

    public static void downloadAsset(KADealsDownloadable config, Context context, KADealsDownloader.KaDealsDownloadResultListener listener, String assetName) {
        boolean isAssetsAvailable = isAssetsAvailable(config, context);


        // In this branch isAssetsAvailable is false, so it reaches the downloader as notifyFailure
        // and a failed download calls neither listener method; when files exist the listener is
        // told at once.
        if(!isAssetsAvailable) {
            KADealsDownloader.download(config, context, listener, isAssetsAvailable, assetName);
        } else {
            listener.onAssetDownloaded(assetName);
        }

    }

    public static KADealsAsset assetsForConfig(final KADealsDownloadable config, Context context) {

        File folder = new File(config.downloadableUnZippedFolderDestination(context));
        File[] files = folder.listFiles();
        if(files == null)
        {
            return null;
        }

        // An existing empty folder still yields an asset, with no files in it.
        KADealsAsset asset = new KADealsAsset(files, config.downloadableUnZippedFolderDestination(context), context);

        return asset;
    }
}
