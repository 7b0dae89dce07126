/*
 * Reports free space in bytes for a given path, the app data directory or shared external storage,
 * by asking StatFs for the available block count and the block size and multiplying them. External
 * storage is queried only when its state reads as mounted; otherwise the result is zero.
 */
package com.alvolor.sharedlibs.lib;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageSpaceHelper {

    public static long getAvailableBlocks(StatFs statFs){
        return statFs.getAvailableBlocksLong();
    }

    public static long getAvailableBytes(File f) {
        StatFs stat = new StatFs(f.getPath());
        long blockSize = getBlockSize(stat);
        long availableBlocks = getAvailableBlocks(stat);
        // Example: 1,000 available blocks of 4,096 bytes give 4,096,000 bytes.
        return availableBlocks * blockSize;
    }

    public static long getBlockSize(StatFs statFs){
        return statFs.getBlockSizeLong();
    }

    public static long getAvailableExternalStorageBytes(){
        if(isExternalStorageAvailable()){
            return getAvailableBytes(Environment.getExternalStorageDirectory());
        }
        else{
            return 0;
        }
    }

    public static long getAvailableInternalStorageBytes(){
        return getAvailableBytes(Environment.getDataDirectory());
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Only the plain mounted state counts, so a read-only mount or any other state reports
        // unavailable.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
