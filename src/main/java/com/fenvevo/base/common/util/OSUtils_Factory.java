/*
 * Provider-based factory for OSUtils. It stores one Provider for each constructor argument, and
 * each get pulls a current value from every provider and passes them to a new OSUtils. The
 * constructor and create do the same thing; newInstance lets a caller build an OSUtils directly
 * from values it already has.
 */
package com.fenvevo.base.common.util;

import android.content.Context;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class OSUtils_Factory implements ValueProvider {
  private final Provider<Context> contextProvider;

  private final Provider<CrashTracker> crashTrackerProvider;

  private final Provider<ConfigProvider> configProvider;

  /**
   * Only stores the three providers; none of them is called until get.
   */
  public OSUtils_Factory(Provider<Context> contextProvider,
      Provider<CrashTracker> crashTrackerProvider, Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.configProvider = configProvider;
  }

  public static OSUtils_Factory create(Provider<Context> contextProvider,
      Provider<CrashTracker> crashTrackerProvider, Provider<ConfigProvider> configProvider) {
    return new OSUtils_Factory(contextProvider, crashTrackerProvider, configProvider);
  }

  public static OSUtils newInstance(Context context, CrashTracker crashTracker,
      ConfigProvider configProvider) {
    return new OSUtils(context, crashTracker, configProvider);
  }

  @Override
  public OSUtils get() {
    // The providers are called in constructor-argument order on every call, so each get returns a
    // new OSUtils.
    return newInstance(contextProvider.get(), crashTrackerProvider.get(), configProvider.get());
  }
}
