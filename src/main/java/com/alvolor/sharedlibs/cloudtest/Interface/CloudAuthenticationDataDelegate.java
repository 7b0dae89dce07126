package com.alvolor.sharedlibs.cloudtest.Interface;

import org.json.JSONObject;

/**
 * Keeps the server authentication data on the game's side.
 */
public interface CloudAuthenticationDataDelegate {
    void saveServerAuthData(JSONObject authData);
    JSONObject getServerAuthData();
}
