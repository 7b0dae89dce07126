package com.alvolor.sharedlibs.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.core.Error;

/**
 * Builds an {@link Error} object from a server response string. The string must follow the format
 * "Error::{error code}::{error message}". Only the first part before ";;;" is parsed, and anything
 * after a further '::' in the error message is dropped.
 *
 * <code>
 *     ServerErrorBuilder builder = new ServerErrorBuilder(stringData);
 *     Error error = builder.build();
 * </code>
 */
public final class ServerErrorBuilder {

  public @Nullable Error error;

  public ServerErrorBuilder(@NonNull String errorData) {
    this.error = parseError(errorData);
  }

  public final @Nullable Error parseError(@NonNull String errorData) {
    String[] dataPackets = errorData.split(";;;");
    if(dataPackets.length < 1) {
      return null;
    }

    String errorPacket = dataPackets[0];
    if(!errorPacket.startsWith("Error::")) {
      // Data isn't an error
      return null;
    }

    String[] errorParts = errorPacket.split("::");
    if(errorParts.length < 3) {
      return null;
    }

    int errorCode = Integer.parseInt(errorParts[1]);
    String errorMessage = errorParts[2];
    return new Error(errorCode, errorMessage);
  }

  public @Nullable Error build() {
    return error;
  }
}
