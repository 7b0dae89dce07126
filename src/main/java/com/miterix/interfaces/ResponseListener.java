package com.miterix.interfaces;

import javax.annotation.Nullable;

/**
 * Outcome of one request sent by EndPoints. onQueued comes first, then onSuccess or onFailure.
 */
public interface ResponseListener {
    void onQueued();

    void onSuccess(int statusCode, @Nullable String body);

    void onFailure(int code, @Nullable String cause, Throwable throwable);
}
