/*
 * Configures library setup through a builder: initUserDefaults() sets a flag, and build(context)
 * then initializes UserDefaults only if that flag was set.
 */
package com.alvolor.androidsharedlibs.kore;

import android.content.Context;

import androidx.annotation.NonNull;

public class Kore {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {

    public boolean userDefaultsEnabled = false;

    public void build(@NonNull Context context) {
      if (userDefaultsEnabled) {
        UserDefaults.init(context);
      }
    }

    public Builder initUserDefaults() {
      userDefaultsEnabled = true;
      return this;
    }
  }
}
