package com.alvolor.sharedlibs.kaDeals;

import android.content.Context;

/**
 * A deals config whose assets are downloaded as a zip and unzipped next to it.
 */
public interface KADealsDownloadable {

    String downloadablekey();

    String downloadableURL();

    String downloadableTempDestination(Context context);

    String downloadableDestination(Context context);

    String downloadableUnZippedFolderDestination(Context context);
}
