package com.fenvevo.base.common.storage;

import android.content.Context;

import di.provider.c;

import pj.a_2;

public final class PreferenceStorageBuilder_Factory implements c {
  private final a_2<Context> contextProvider;

  public PreferenceStorageBuilder_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStorageBuilder_Factory create(a_2<Context> contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  /**
   * Static so a caller that already holds a Context can build without going through the provider.
   */
  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }

  @Override
  public PreferenceStorageBuilder get() {
    // Reads the provider on every call, so each get() returns a new builder.
    return newInstance(contextProvider.get());
  }
}
