/*
 * Builds PreferenceStorageBuilder objects for dependency injection. The factory keeps a Provider
 * of Context, and each get call asks that provider for a Context and passes it to a new builder,
 * so every call returns a fresh instance.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class PreferenceStorageBuilder_Factory implements ValueProvider {
  private final Provider<Context> contextProvider;

  public PreferenceStorageBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStorageBuilder_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }

  @Override
  public PreferenceStorageBuilder get() {
    return newInstance(contextProvider.get());
  }
}
