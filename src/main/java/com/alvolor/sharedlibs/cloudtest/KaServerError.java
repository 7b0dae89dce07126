/*
 * Carries an error code and message, either read from a server JSON reply or built directly from
 * one of the code constants. The constants fall into three ranges: 0 to 3, 10001 to 10003, and
 * 500001 to 500044. Callers compare getErrorCode() against these constants; the message is free
 * text and may be null.
 */
package com.alvolor.sharedlibs.cloudtest;

import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KaServerError {
    final public static int NoInternetError = 0;
    final public static int UnknownError = 1;
    final public static int UserCancelledError = 2;
    final public static int JsonParsingError = 2;
    final public static int GCRepeatCallError = 3;

    final public static int GoogleNotLoggedIn = 10001;
    final public static int InvalidUserError = 10002;
    final public static int FacebookNotLoggedIn = 10003;


    final public static int KAAuthenticationInvalidAppName = 500001;  //Invalid App name
    final public static int KAAuthenticationInvalidFbId = 500002;  //Invalid fb id
    final public static int KAAuthenticationInvalidGCCertError = 500014;  //Invalid gc cert
    final public static int KAAuthenticationInvalidGCPublicKeyError = 500015;  //Invalid gc key
    final public static int KAAuthenticationInvalidGCSignatureError = 500016;  //Invalid gc signature
    final public static int KAAuthenticationInvalidGCIdError = 500018;  //Invalid gc_player_id
    final public static int KAAuthenticationInvalidUdidError = 500024;  //Invalid udid
    final public static int KAAuthenticationBrokenAccountError = 500022;  //Broken account error
    final public static int KAUserIdExpiredAuthToken = 500008;  //ka_user_id expired auth token error
    final public static int KAAuthenticationGoogleInvalidToken = 500033;
    final public static int KAInvalidAuthToken = 500011;
    final public static int KAAuthTokenExpired = 500009;

    final public static int KAAuthenticationGoogleIdAlreadyExits = 500029;
    final public static int KAAuthenticationFacebookAuthAlreadyExist = 500025;
    final public static int KAAuthenticationGoogleAuthIdMismatch = 500031;
    final public static int KAAuthenticationGoogleLinkFailedAuthAlreadyExist = 500034;
    final public static int KAAuthenticationGoogleLinkFailedAuthAlreadyExistNew = 500043;
    final public static int KAAuthenticationFacebookLinkFailedAuthAlreadyExistNew = 500044;

    final public static int KAAuthenticationGoogleInvalidId = 500030;  //Invalid google_id
    final public static int KAAuthenticationGoogleInvalidAuth = 500032;  //Invalid google auth
    final public static int KAAuthenticationGCIdAlreadyExistsError = 500017;  //gc account already exists error

    public int errorCode;
    public String errorMessage;

    /**
     * Reads "message" only when "code" is present; with no code both fields keep their defaults,
     * errorCode 0 and errorMessage null. For example {"code":500011,"message":"x"} gives 500011,
     * equal to KAInvalidAuthToken. A code getInt cannot read throws JSONException, which is logged
     * with the whole object instead of being passed on.
     */
    public KaServerError(JSONObject jsonObject) {

        try {
            if (jsonObject.has("code")) {
                this.errorCode = jsonObject.getInt("code");
                if (jsonObject.has("message")) {
                    this.errorMessage = jsonObject.getString("message");
                }
            }
        } catch (JSONException e) {
            Log.e("KaServerError", "Error : " + e.getMessage() + "\n" + jsonObject.toString());
        }
    }

    /**
     * For locally detected failures, e.g. new KaServerError(GoogleNotLoggedIn, text); the code is
     * stored as given, with no check against the constants.
     */
    public KaServerError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMessage() {return errorMessage;}
}
