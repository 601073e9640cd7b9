/*
 * Keeps a process-wide reference to the most recently constructed manager and the
 * InvalidTokenHandler passed to it.
 */
package com.fenvevo.identity.di;

import support.LogUtils;

import android.content.Context;

import com.fenvevo.identity.token.InvalidTokenHandler;

public class IdentityModuleInjectionManager {

  private static IdentityModuleInjectionManager sInstance;

  private final InvalidTokenHandler mInvalidTokenHandler;

  public IdentityModuleInjectionManager(Context context, InvalidTokenHandler invalidTokenHandler) {

    // Logs both arguments through their toString at verbose level.
    LogUtils.logVerbose("IdentityModuleInjectionManager() called with: context = [" + context + "], invalidTokenHandler = [" + invalidTokenHandler + "]");

    // Each construction replaces the static instance, so getInstance() returns null until the
    // constructor has run once.
    sInstance = this;
    mInvalidTokenHandler = invalidTokenHandler;

  }

  public static IdentityModuleInjectionManager getInstance() {
    LogUtils.logVerbose("getInstance() called");

    return sInstance;
  }

  public InvalidTokenHandler getInvalidTokenHandler() {
    return mInvalidTokenHandler;
  }
}
