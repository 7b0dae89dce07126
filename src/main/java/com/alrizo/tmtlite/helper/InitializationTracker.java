package com.alrizo.tmtlite.helper;

/**
 * Helper class with static method isInitialized.
 *
 * The flag is kept on a static instance.
 */
public final class InitializationTracker
{
    /**
     * Process-wide flag. It stays false until setIsInitialized(true) is called.
     */
    public static InitializationTracker instance = new InitializationTracker();

    public static boolean isInitialized(){
        return instance.initialized;
    }

    public static void setIsInitialized(boolean b){
        instance.initialized = b;
    }

    public boolean initialized = false;
}
