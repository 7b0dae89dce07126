package com.alvolor.sharedlibs;

import java.io.File;

/**
 * Shared entry point for unzipping downloads through ZipArchiveDecompressor.
 */
public final class ZipArchiveDecompressManager {

    public static final ZipArchiveDecompressManager sharedInstance = new ZipArchiveDecompressManager();

    public static ZipArchiveDecompressManager getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Unzips source into dest; with deleteSource the zip is removed once it is unzipped.
     */
    public synchronized boolean decompress(String source, String dest, boolean deleteSource) {
        boolean decompressed = new ZipArchiveDecompressor().decompress(source, dest);
        if (decompressed && deleteSource) {
            new File(source).delete();
        }
        return decompressed;
    }
}
