package com.alvolor.sharedlibs.service;

import androidx.annotation.NonNull;

/**
 * Where service requests go: scheme and host, to which each service adds its path.
 */
public final class ServiceConfig {

    /**
     * Used by every service unless one overrides getConfig(). Public, so a setting or a test can
     * point the services at another server.
     */
    @NonNull
    public static ServiceConfig defaultConfig = new ServiceConfig("https", "www.game-servers.example");

    @NonNull
    public final String scheme;
    @NonNull
    public final String host;

    public ServiceConfig(@NonNull String scheme, @NonNull String host) {
        this.scheme = scheme;
        this.host = host;
    }
}
