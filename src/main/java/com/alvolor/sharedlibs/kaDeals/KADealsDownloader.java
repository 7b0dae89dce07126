/*
 * Starts one unzipping download per deal asset and turns its outcome into the named listener
 * callbacks.
 */
package com.alvolor.sharedlibs.kaDeals;

import android.content.Context;

import com.alvolor.sharedlibs.KaDownloadRequest;

import java.io.File;

public class KADealsDownloader {

    public interface KaDealsDownloadResultListener {
        void onAssetDownloaded(String name);
        void onAssetFailed(String name);
    }

    /**
     * notifyFailure decides whether a failed request reaches onAssetFailed, and with false a
     * failure is silent. Success is reported once the write finishes, whatever state is passed in.
     */
    public static void download(final KADealsDownloadable config, Context context, final KaDealsDownloadResultListener listener, final boolean notifyFailure, final String name) {

        String url = config.downloadableURL();
        File destination = new File(config.downloadableDestination(context));
        File tempDestination =  new File(config.downloadableTempDestination(context));

        KaDownloadRequest request = new KaDownloadRequest(url,destination,tempDestination);
        request.setDownloadRequestListener(new KaDownloadRequest.KaDownloadRequestResultListener() {
            @Override
            public void onWriteFinished(KaDownloadRequest.KaDownloadRequestState state) {
                listener.onAssetDownloaded(name);
            }

            @Override
            public void onFail(int errorCode, KaDownloadRequest.KaDownloadRequestState state) {
                if(notifyFailure){
                    listener.onAssetFailed(name);
                }
            }
        });
        request.setWillUnzip(true);
        request.start();
    }

}
