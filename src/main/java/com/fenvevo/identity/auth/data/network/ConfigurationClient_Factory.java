/*
 * Builds ConfigurationClient objects for the dependency graph from a monitoring helper and an auth
 * error helper. The constructor and create() only store the two providers; get() resolves both on
 * each call and hands them to newInstance, so every call yields a new client.
 */
package com.fenvevo.identity.auth.data.network;

import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class ConfigurationClient_Factory implements ValueProvider {
  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  public ConfigurationClient_Factory(Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
  }

  @Override
  public ConfigurationClient get() {
    // Both providers are asked in argument order, monitoring helper first, then error helper, and
    // no result is kept between calls.
    return newInstance(monitoringHelperProvider.get(), authErrorHelperProvider.get());
  }

  public static ConfigurationClient_Factory create(
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    return new ConfigurationClient_Factory(monitoringHelperProvider, authErrorHelperProvider);
  }

  public static ConfigurationClient newInstance(MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper) {
    return new ConfigurationClient(monitoringHelper, authErrorHelper);
  }
}
