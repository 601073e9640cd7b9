/*
 * Builds a new IdentityPrefManager from an Android Context each time get() is called, resolving
 * the Context provider again on every call.
 */
package com.fenvevo.identity.auth.data.storage;

import android.content.Context;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class IdentityPrefManager_Factory implements ValueProvider {
  private final Provider<Context> contextProvider;

  public IdentityPrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityPrefManager get() {
    return newInstance(contextProvider.get());
  }

  public static IdentityPrefManager_Factory create(Provider<Context> contextProvider) {
    return new IdentityPrefManager_Factory(contextProvider);
  }

  /**
   * Being static, this lets a caller that already holds a Context build the manager without a
   * factory instance.
   */
  public static IdentityPrefManager newInstance(Context context) {
    return new IdentityPrefManager(context);
  }
}
