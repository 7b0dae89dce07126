/*
 * Holds the URL, ordered parameters, hash key and decrypt flag for one server request. Callers add
 * parameters and set the URL and key; getParameters then appends a "hash" entry computed by
 * KaServerUtils.generateHash over the parameters and the key.
 */
package com.alvolor.sharedlibs.cloudtest.Request;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class KaRequest {
    public String url;
    public LinkedHashMap<String, String> parameters;
    public String keyHash;
    public boolean decrypt;

    public void addParameters(String key, String value){
        if(parameters == null){
            parameters = new LinkedHashMap<>();
        }
        parameters.put(key,value);
    }

    public LinkedHashMap<String, String> getParameters() {
        // The hash is computed only on the first call, from the entries present then; later
        // additions are not rehashed, and a caller-set "hash" is kept. Throws NullPointerException
        // if no parameter was ever added, since the map is created lazily.
        if(parameters.get("hash") == null){
            String hash = KaServerUtils.generateHash(parameters, keyHash);

            parameters.put("hash", hash);
        }
        return parameters;
    }

    public String getUrl() {
        return url;
    }

    public void setKeyHash(String keyHash) {
        this.keyHash = keyHash;
    }

    public void setUrl(String url, boolean shouldDecrypt){
        this.url = url;
        this.decrypt = shouldDecrypt;
    }

    public void setUrl(String url){
        // Decrypt defaults to true.
        setUrl(url, true);
    }

    public boolean shouldDecrypt(){
        return this.decrypt;
    }

    public interface RequestListener{
        void onRequestComplete(JSONObject result, KaServerError error);
    }
}
