/*
 * Downloads one URL over HTTP, writes the body to downloadFile and can unzip it beside outputFile,
 * then reports the outcome through a listener. start posts the request to a handler thread that
 * every instance shares. The response goes to processDownload, which sets state through
 * updateState. Set the listener and willUnzip before start, because they are read only when the
 * response arrives.
 */
package com.alvolor.sharedlibs;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.networking.HttpRequest;
import com.alvolor.sharedlibs.networking.HttpResponse;
import com.alvolor.sharedlibs.networking.HttpResponseHandler;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.Log;

import java.io.File;

public class KaDownloadRequest {
//region Fields
    public static KaHandlerThread handlerThread;

    /**
     * Starts as null, not Idle, and stays null until processDownload or an HTTP failure sets it.
     */
    public KaDownloadRequestState state;
    public KaDownloadRequestResultListener downloadRequestListener;
    public KaFileManager fileManager = new KaFileManager();

    public File outputFile;
    public File downloadFile;
    public String url;
    public boolean willUnzip;

    public interface KaDownloadRequestResultListener {
        void onWriteFinished(KaDownloadRequestState state);
        void onFail(int responseCode, KaDownloadRequestState state);
    }
    //endregion

//region Constructor
    public KaDownloadRequest(String url, File outputFile, File downloadFile) {
        // The first constructor call creates the thread, and every later request reuses it.
        if (handlerThread == null)
            handlerThread = new KaHandlerThread("KaDownloadRequestThread");

        this.url = url;
        this.outputFile = outputFile;
        this.downloadFile = downloadFile;
    }
    //endregion

//region Methods
    public enum KaDownloadRequestState {
        Idle,
        Running,
        DownloadOK,
        DownloadFailed,
        WriteFailed,
        ZipFailed
    }

    public KaDownloadRequestState getState() {
        return state;
    }

    public final void updateState(KaDownloadRequestState newState) {
        // Every outcome of processDownload, failures included, reaches the listener through
        // onWriteFinished; only HTTP failures use onFail.
        state = newState;
        if (downloadRequestListener != null) {
            downloadRequestListener.onWriteFinished(newState);
        }
    }

    public void setWillUnzip(boolean willUnzip) {
        this.willUnzip = willUnzip;
    }

    public boolean isWillUnzip() {
        return willUnzip;
    }

    public void setDownloadRequestListener(KaDownloadRequestResultListener listener) {
        downloadRequestListener = listener;
    }

    /**
     * The HTTP call is made from the shared handler thread. A failure is logged and reported
     * through onFail as DownloadFailed with the response code.
     */
    public void start() {
        // Posts the HTTP call to the shared thread, so start returns at once.
        handlerThread.doRunnable(new Runnable() {
            @Override
            public void run() {
                HttpRequest.get(url, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(@NonNull HttpResponse response) {
                        processDownload(response.responseData);
                    }

                    @Override
                    public void onFailure(@NonNull HttpResponse response, Throwable e) {
                        Log.e("Download", e.getMessage());
                        state = KaDownloadRequestState.DownloadFailed;
                        if (downloadRequestListener != null) {
                            downloadRequestListener.onFail(response.statusCode, state);
                        }
                    }
                });
            }
        });
    }

    public final void processDownload(byte[] data) {
        // A null or zero-length body counts as DownloadFailed and is reported through
        // onWriteFinished, not onFail.
        if (data != null && data.length > 0) {
            if(fileManager.write(data, downloadFile)) {
                if (willUnzip) {
                    // Extracts the archive at downloadFile into the directory that contains
                    // outputFile; a false result becomes ZipFailed.
                    if (ZipArchiveDecompressManager.getSharedInstance().decompress(downloadFile.getAbsolutePath(), outputFile.getParentFile().getAbsolutePath(), true) ) {
                        updateState(KaDownloadRequestState.DownloadOK);
                    } else {
                        updateState(KaDownloadRequestState.ZipFailed);
                    }
                }
                else {
                    // Without unzipping, the written downloadFile is the result and outputFile is
                    // never touched.
                    updateState(KaDownloadRequestState.DownloadOK);
                }
            }
            else {
                updateState(KaDownloadRequestState.WriteFailed);
            }
        }
        else {
            updateState(KaDownloadRequestState.DownloadFailed);
        }
    }
    //endregion
}
