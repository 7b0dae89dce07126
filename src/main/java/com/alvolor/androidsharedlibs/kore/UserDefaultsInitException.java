/*
 * Unchecked exception that UserDefaults throws when used before init; its message is always the
 * same.
 */
package com.alvolor.androidsharedlibs.kore;

import androidx.annotation.Nullable;

public class UserDefaultsInitException extends RuntimeException {
    @Nullable
    @Override
    public String getMessage() {
        return "UserDefaults.init() has not been called or has failed to initialize";
    }
}
