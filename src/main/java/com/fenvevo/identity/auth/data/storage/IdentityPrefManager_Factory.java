package com.fenvevo.identity.auth.data.storage;

import android.content.Context;

import di.provider.c;

import pj.a_2;

public final class IdentityPrefManager_Factory implements c {
  private final a_2<Context> contextProvider;

  public IdentityPrefManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new IdentityPrefManager on every call, built from whatever Context the provider
   * yields at that moment.
   */
  @Override
  public IdentityPrefManager get() {
    return newInstance(contextProvider.get());
  }

  public static IdentityPrefManager_Factory create(a_2<Context> contextProvider) {
    return new IdentityPrefManager_Factory(contextProvider);
  }

  public static IdentityPrefManager newInstance(Context context) {
    return new IdentityPrefManager(context);
  }
}
