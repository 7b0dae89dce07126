/*
 * Holds an HTTP reply's status code and raw body, and decodes the body to text once, at
 * construction, using the platform default charset.
 */
package com.alvolor.sharedlibs.networking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HttpResponse {
    final public int statusCode;
    @NonNull
    final public byte[] responseData;
    @Nullable
    final public String responseString;

    public HttpResponse(int statusCode, @NonNull byte[] responseData){
        this.statusCode = statusCode;
        this.responseData = responseData;
        // A null body gives null text, not an empty string.
        if(responseData != null) {
            this.responseString = new String(responseData);
        }
        else {
            this.responseString = null;
        }
    }
}
