/*
 * Builds RegistrationFlowPythiaTrackingImpl objects from a PythiaMonitoringLogger. The factory
 * stores only the logger provider, and get() resolves it and constructs a new tracker per call.
 * create() and newInstance() offer the same steps to a caller that has no factory or no provider.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class RegistrationFlowPythiaTrackingImpl_Factory implements ValueProvider {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public RegistrationFlowPythiaTrackingImpl_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  @Override
  public RegistrationFlowPythiaTrackingImpl get() {
    // If the logger provider throws, the exception leaves get() and no tracker is built.
    return newInstance(pythiaMonitoringLoggerProvider.get());
  }

  public static RegistrationFlowPythiaTrackingImpl_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new RegistrationFlowPythiaTrackingImpl_Factory(pythiaMonitoringLoggerProvider);
  }

  public static RegistrationFlowPythiaTrackingImpl newInstance(
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    return new RegistrationFlowPythiaTrackingImpl(pythiaMonitoringLogger);
  }
}
