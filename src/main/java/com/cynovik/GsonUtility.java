package com.cynovik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * The shared Gson. Whole numbers read back as Long, so a log's millis keep their type after a
 * round trip through disk.
 */
public class GsonUtility {
    public static final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    public static String convertToJSONString(Object object) {
        return gson.toJson(object);
    }
}
