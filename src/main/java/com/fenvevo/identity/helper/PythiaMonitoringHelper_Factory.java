package com.fenvevo.identity.helper;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import di.provider.c;

import pj.a_2;

public final class PythiaMonitoringHelper_Factory implements c {
  private final a_2<PythiaMonitoringLogger> pythiaLoggerProvider;

  private final a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  public PythiaMonitoringHelper_Factory(a_2<PythiaMonitoringLogger> pythiaLoggerProvider,
      a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaLoggerProvider = pythiaLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  /**
   * Each call builds a new PythiaMonitoringHelper from both providers. Nothing is cached, so any
   * sharing has to be arranged by whoever holds this factory.
   */
  @Override
  public PythiaMonitoringHelper get() {
    return newInstance(pythiaLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public static PythiaMonitoringHelper_Factory create(
      a_2<PythiaMonitoringLogger> pythiaLoggerProvider,
      a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaMonitoringHelper_Factory(pythiaLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  /**
   * Argument order follows the PythiaMonitoringHelper constructor. The two parameter types differ,
   * so swapping them fails to compile rather than misbehaving at runtime.
   */
  public static PythiaMonitoringHelper newInstance(PythiaMonitoringLogger pythiaLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaMonitoringHelper(pythiaLogger, pythiaLabelsAndTagsHelper);
  }
}
