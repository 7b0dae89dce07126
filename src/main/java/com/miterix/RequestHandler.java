/*
 * Holds a request's string payload and batch flag, plus a response listener attached afterwards;
 * the listener stays null until setListener is called.
 */
package com.miterix;

import com.miterix.interfaces.ResponseListener;

public class RequestHandler {

    public String data;
    public boolean batch;
    public ResponseListener listener;

    public RequestHandler(final String data, final boolean batch) {
        this.data = data;
        this.batch = batch;
    }

    public String getData() {
        return data;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public boolean isBatch() {
        return batch;
    }

    public void setListener(final ResponseListener listener) {
        this.listener = listener;
    }
}
