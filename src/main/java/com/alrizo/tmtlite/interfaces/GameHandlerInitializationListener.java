/*
 * Single callback fired when a game handler has finished initializing.
 */
package com.alrizo.tmtlite.interfaces;

public interface GameHandlerInitializationListener {
    void didInitializeGameHandler();
}
