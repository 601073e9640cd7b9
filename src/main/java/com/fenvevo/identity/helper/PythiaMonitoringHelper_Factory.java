/*
 * Builds PythiaMonitoringHelper objects from a monitoring logger and a labels-and-tags helper. The
 * constructor and create() only store the two providers. get() resolves both on each call and
 * passes them to newInstance, so each call returns a new helper. newInstance can also be called
 * directly with ready objects, bypassing the providers.
 */
package com.fenvevo.identity.helper;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class PythiaMonitoringHelper_Factory implements ValueProvider {
  private final Provider<PythiaMonitoringLogger> pythiaLoggerProvider;

  private final Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  public PythiaMonitoringHelper_Factory(Provider<PythiaMonitoringLogger> pythiaLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaLoggerProvider = pythiaLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  @Override
  public PythiaMonitoringHelper get() {
    // The logger is obtained first, then the labels helper, matching the order of the helper's
    // constructor parameters.
    return newInstance(pythiaLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public static PythiaMonitoringHelper_Factory create(
      Provider<PythiaMonitoringLogger> pythiaLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaMonitoringHelper_Factory(pythiaLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  public static PythiaMonitoringHelper newInstance(PythiaMonitoringLogger pythiaLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaMonitoringHelper(pythiaLogger, pythiaLabelsAndTagsHelper);
  }
}
