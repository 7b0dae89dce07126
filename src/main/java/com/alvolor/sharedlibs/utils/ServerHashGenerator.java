/*
 * Produces a request signature from a map of parameters: the values are concatenated in sorted key
 * order and hashed with StringUtil.toMd5. When both keys are set, publicKey is added as a
 * parameter and privateKey is appended before hashing. Otherwise, the toMd5 of the value under
 * excludeHashParamKey is prefixed to the values.
 */
package com.alvolor.sharedlibs.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.TreeMap;

public final class ServerHashGenerator {

  public static @Nullable String privateKey;
  public static @Nullable String publicKey;

  public static boolean isConfigured() {
    return publicKey != null && privateKey != null;
  }

  public static @NonNull String getHash(@NonNull HashMap allParams, @NonNull String excludeHashParamKey) {
    TreeMap paramsMap = new TreeMap<>(allParams);

    boolean usingConfig = isConfigured();
    if(usingConfig) {
      paramsMap.put("publicKey", publicKey);
    }

    // Bundle the values in a string
    // The values are sorted by key name
    StringBuilder paramsBuilder = new StringBuilder();
    // Every value must be non-null; with keys a=1 and b=2 the concatenated text is "12".
    for (Object value : paramsMap.values()) {
      paramsBuilder.append(value.toString());
    }

    if (usingConfig) {
      return StringUtil.toMd5(paramsBuilder.append(privateKey).toString());
    }
    else {
      // In this branch excludeHashParamKey must be present in allParams, or get returns null and
      // toString throws.
      return StringUtil.toMd5(StringUtil.toMd5(paramsMap.get(excludeHashParamKey).toString()) + paramsBuilder.toString());
    }
  }

  public static void setPrivateKey(@Nullable String privateKey) {
    ServerHashGenerator.privateKey = privateKey;
  }

  public static void setPublicKey(@Nullable String publicKey) {
    ServerHashGenerator.publicKey = publicKey;
  }
}
