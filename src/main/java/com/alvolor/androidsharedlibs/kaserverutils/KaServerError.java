package com.alvolor.androidsharedlibs.kaserverutils;

import org.json.JSONObject;

/**
 * An error the server reported, with its code.
 */
public class KaServerError extends KaError {
    public final int errorCode;

    public KaServerError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    /**
     * Reads an error object of the form {"code": 500011, "message": "..."}.
     */
    public static KaServerError getKaServerError(JSONObject errorJson) {
        return new KaServerError(errorJson.optInt("code"), errorJson.optString("message"));
    }
}
