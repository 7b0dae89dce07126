/*
 * Decodes a response's raw body bytes as UTF-8 into a String, or gives null when there is no body;
 * resultObject must be set, by the constructor or otherwise, before parseResult runs.
 */
package com.alvolor.androidsharedlibs.karequest.parsers;

import androidx.annotation.Nullable;

import com.alvolor.androidsharedlibs.karequest.ResultObject;
import com.alvolor.androidsharedlibs.karequest.ResultParser;

import java.nio.charset.StandardCharsets;

public class ParseStringResult extends ResultParser<String> {

    public ParseStringResult() {

    }

    public ParseStringResult(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    @Nullable
    public String parseResult() throws Exception {
        if (resultObject.responseBody != null) {
            return new String(resultObject.responseBody, StandardCharsets.UTF_8);
        }
        return null;
    }
}
