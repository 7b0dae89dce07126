package com.alvolor.sharedlibs.core;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Represents an error. An error has an error code and a message.
 */
public class Error extends Throwable {
	/**
	 * Public and mutable; toString reads it through getErrorCode().
	 */
	public int errorCode;

	public Error(int errorCode, @NonNull String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Returns the error code of this error. 
	 * @return the error code of this error.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}
	
	@Override
	public String toString() {
		// Locale.ENGLISH keeps the digits ASCII on any device locale, e.g. "Error 404: Not found".
		return String.format(Locale.ENGLISH,"Error %d: %s", this.getErrorCode(), this.getMessage());
	}
}
