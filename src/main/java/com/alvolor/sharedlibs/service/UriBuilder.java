package com.alvolor.sharedlibs.service;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Builds the request URI of a query: the config's scheme and host, the query path, then each item
 * as a query parameter in order.
 */
public final class UriBuilder {

    @NonNull
    public final ServiceConfig config;
    @NonNull
    public final Query query;

    public UriBuilder(@NonNull ServiceConfig config, @NonNull Query query) {
        this.config = config;
        this.query = query;
    }

    @NonNull
    public Uri build() {
        Uri.Builder builder = new Uri.Builder()
                .scheme(config.scheme)
                .encodedAuthority(config.host)
                .appendEncodedPath(query.path);

        for (QueryItem item : query.items) {
            builder.appendQueryParameter(item.name, item.value != null ? item.value : "");
        }
        return builder.build();
    }
}
