/*
 * String names for the cloud login and save protocol: JSON field keys, values for the auth type
 * and request type fields, and endpoint addresses. All are static final fields set from string
 * literals, so they are compile-time constants and the compiler copies them into each class that
 * uses them; classes that read a changed value must be recompiled to see it. Keys are
 * case-sensitive strings and must match the server's spelling exactly.
 */
package com.alvolor.sharedlibs.cloudtest;

public class KaMultiplayerConstants {

    /**
     * Keys for the device ID, the token pair and the user's ID and names, plus request envelope
     * fields such as api, type, version and hash.
     */
    final public static String UDID = "udid";
    final public static String ACCESS_TOKEN = "accessToken";
    final public static String REFRESH_TOKEN = "refreshToken";
    final public static String KA_USER_ID = "kaUserId";
    final public static String ACCOUNT_NAME = "accountName";
    final public static String APP_NAME = "appName";
    final public static String API = "api";
    final public static String TYPE = "type";
    final public static String VERSION = "version";
    final public static String HASH = "hash";
    final public static String ERROR = "error";
    /**
     * Kept as an opaque encoded string, not a readable URL; the literal itself holds line breaks
     * and runs of spaces, so reading code has to accept that whitespace as part of the value.
     */
    final public static String URL_GOOGLE_LOGIN = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0QThGOTcxMzk4RUE4REZFQ0FG\n                                                                      QTIzQTNFOUIyNzI0MjE1NTNFMTMwRkM3Qzc1NkY2MThBRDlFMTI0MUNBNTEyQQ==";
    final public static String URL_GOOGLE_ACCESS_REFRESH_TOKEN = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                                  NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0QUM1MTFERTg0MDBBOTg2MUVD\n                                                                                  N0NGMjMyN0EzRDg1NTE4NzM4NzdDNTU0OTBCODYyQzdERjgyMTJDMjVDNEFFNUQxNEIwRURBOEJB\n                                                                                  MjdGRTE1QzBENEZDRjY5ODg5OUY1";
    /**
     * The Facebook endpoints, unlike the Google and UDID ones, are stored as plain HTTPS URLs.
     */
    final public static String URL_FACEBOOK_LOGIN = "https://www.game-servers.example/authService/loginWithFacebook.php";
    final public static String URL_GOOGLE_CREATE = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0MzhEODY2NTgxNTc3Mzc0MjUy\n                                                                      NzIwODBCODUxODg0MTQyQjY5MTdDQkFFQkJBM0M1REUyQzVDOTQ0OEVFOEM5Ng==";
    final public static String URL_FACEBOOK_LINK = "https://www.game-servers.example/authService/linkAuthWithFacebook.php";
    final public static String URL_FACEBOOK_CREATE = "https://www.game-servers.example/authService/createWithFacebook.php";
    final public static String URL_GOOGLE_LINK_AUTH = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NjIxNjg3NEIyMDUxNzY1NUEz\n                                                                      NjBFNTJFQTg5MzlDNzZFM0YzMDIxOUY0NUVERUYzQUJEMzE3NTZFQzVFOEE4Qw==";
    final public static String URL_UDID_LOGIN = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0REM3ODA4RjQ4NzA0QThCRjVC\n                                                                      MEZFRjVEOUNDMDE2OUNEM0Q1NTBEQTRGNUI0ODNDQUY0RDQ1MzhCQzNBQjBERQ==";
    final public static String URL_UDID_CREATE = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NENGQUQ4MTMyRThBMTA1NjhG\n                                                                      QTNGQzdCQjNDMkY2OEY4NzhGQ0ExRTcxODUyNkNBQkZFRTYxMTk0M0EyQjQwMA==";
    final public static String URL_UDID_LINK_AUTH = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NjIxNjg3NEIyMDUxNzY1NUEz\n                                                                      NjBFNTJFQTg5MzlDNzY1NzYzQUJBNzJDRTQzQUE5MDg0QUYzMDY3ODA2NjBCNA==";
    final public static String URL_UPDATE_USER = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NDA1RTg3QTRCMjRGNUUzRTAx\n                                                                      QTZGMzhCMjIzOEM2NjRDNzU4NTFDRUQ2NDBBQjNDNjBFNTg1RjcyMTRBQjA4Mg==";

    /**
     * Same encoded form as the other non-Facebook endpoints, with embedded line breaks and spaces.
     */
    final public static String URL_UPDATE_USER_LARGE_DATA = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NTFCQTlBRkY0Q0YyMERBMkNBNTY5RUJCODgyMzFFQkIwMUYyRUVFMDUwQjk5RTFCRjhF\n                                                                      OUM0MzFCRkIzOUM4NkE5NERCMzdCRUM5ODY0N0IzRjM5QTRFRTNDRUM3QTdCRA==";
    final public static String URL_GET_USER_SHARE_DATA = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NTFCQTlBRkY0Q0YyMERBMkNBNTY5RUJCODgyMzFFQkIwNDE4MjNBQkEyMjI5MjlCRjA4\n                                                                      NDUxQjc3OTJFNDNDQUE1RkE3RUUwMzVDOUQwOEJCOEE4NzI0RjU0NTAyMzhENQ==";

    /**
     * AUTH_TYPE is a key, while the three AUTH_TYPE_* strings are uppercase values for it;
     * comparing them to what the server sends is case-sensitive.
     */
    final public static String AUTH_TOKEN = "authToken";
    final public static String AUTH_TYPE = "authType";
    final public static String AUTH_TYPE_UDID = "UDID";
    final public static String AUTH_TYPE_GOOGLE = "GOOGLE";
    final public static String AUTH_TYPE_FACEBOOK = "FACEBOOK";
    final public static String EXPIRATION = "expiration";
    /**
     * TYPE_AUTHENTICATION and TYPE_SAVE_DATA are values for the TYPE key, not keys themselves.
     */
    final public static String TYPE_AUTHENTICATION = "authentication";
    final public static String TYPE_SAVE_DATA = "saveData";
    final public static String RESULT = "result";
    final public static String ACCESS_TOKEN_JSON = "accessTokenJson";

    final public static String TIMESTAMP = "timestamp";

    /**
     * SMALL_DATA and LARGE_DATA are all lowercase ("smalldata", "largedata"), unlike the camelCase
     * keys around them, so they cannot be derived by case conversion from other names.
     */
    final public static String SMALL_DATA = "smalldata";
    final public static String USER_GLOBAL_DATA = "userGlobalData";
    final public static String USER_DATA_S3 = "userDataS3";

    final public static String NAME = "name";

    final public static String FORCE = "force";
    final public static String LAST_LOGIN_DATE_STRING = "lastLoginDateString";
    final public static String JOINED_DATE_STRING = "joinedDateString";

    /**
     * Keys for provider identity fields: Facebook token, ID and name, a generic token, and Google
     * player ID, name and auth code.
     */
    final public static String FACEBOOK_ACCESS_TOKEN = "facebookAccessToken";
    final public static String FACEBOOK_ID = "facebookId";
    final public static String FACEBOOK_NAME = "facebookName";
    final public static String TOKEN = "token";
    final public static String GOOGLE_PLAYER_ID = "googlePlayerId";
    final public static String GOOGLE_PLAYER_NAME = "googlePlayerName";
    final public static String GOOGLE_AUTH_CODE = "googleAuthCode";

    /**
     * Keys for upload and save bookkeeping; SAVE_TIMESTAMP and UPLOAD_TIMESTAMP are separate
     * fields.
     */
    final public static String UPLOAD_TIMESTAMP = "uploadTimestamp";
    final public static String EXPIRE = "expire";
    final public static String IS_FRIENDS = "isFriends";
    final public static String LARGE_DATA = "largedata";

    final public static String SAVE_TIMESTAMP = "saveTimestamp";
    final public static String SAVE_ID = "saveId";

    /**
     * The value spells "ka" in lowercase inside "getDataForkaUserId", so it must be copied
     * exactly, not rebuilt from KA_USER_ID.
     */
    final public static String GET_DATA_FOR_KA_USER_ID = "getDataForkaUserId";

    final public static String PASSWORD = "password";
}
