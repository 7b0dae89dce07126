package com.alvolor.androidsharedlibs.kaserverutils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KaError {
    @NonNull
    protected final String errorMessage;
    @Nullable
    protected final Throwable exception;

    /**
     * Construct a KaError with default values.
     */
    public KaError() {
        this.errorMessage = "unknown error";
        this.exception = null;
    }

    /**
     * The error message of the KaError.
     */
    @NonNull
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The exception related to the error.
     *
     * May be null and should not be relied on. Use `getErrorMessage()` instead.
     */
    @Nullable
    public Throwable getException() {
        return exception;
    }

    /**
     * Construct a KaError with an error message.
     *
     * @param errorMessage An error message related to the error.
     */
    public KaError(String errorMessage) {
        this(errorMessage, null);
    }

    /**
     * Construct a KaError with an error message and exception.
     *
     * @param errorMessage The error message related to the error.
     * @param exception The exception related to the error.
     */
    public KaError(String errorMessage, Throwable exception) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            this.errorMessage = errorMessage;
        } else {
            this.errorMessage = "unknown error";
        }

        this.exception = exception;
    }

    /**
     * Construct a KaError with an exception.
     *
     * The error message will be set to that of the exception's message.
     *
     * @param exception The exception related to the error.
     */
    public KaError(@Nullable Throwable exception) {
        this.exception = exception;

        if (exception == null) {
            this.errorMessage = "unknown error";
            return;
        }

        String exceptionMessage = exception.getMessage();
        if (exceptionMessage == null || exceptionMessage.isEmpty()) {
            this.errorMessage = "unknown error";
        } else {
            this.errorMessage = exceptionMessage;
        }
    }
}
