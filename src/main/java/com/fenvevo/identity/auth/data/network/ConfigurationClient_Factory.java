package com.fenvevo.identity.auth.data.network;

import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;

import di.provider.c;

import pj.a_2;

public final class ConfigurationClient_Factory implements c {
  private final a_2<MonitoringHelper> monitoringHelperProvider;

  private final a_2<AuthErrorHelper> authErrorHelperProvider;

  public ConfigurationClient_Factory(a_2<MonitoringHelper> monitoringHelperProvider,
      a_2<AuthErrorHelper> authErrorHelperProvider) {
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
  }

  /**
   * Each call fetches both dependencies again and builds a new ConfigurationClient. Nothing here
   * caches the result.
   */
  @Override
  public ConfigurationClient get() {
    return newInstance(monitoringHelperProvider.get(), authErrorHelperProvider.get());
  }

  public static ConfigurationClient_Factory create(
      a_2<MonitoringHelper> monitoringHelperProvider,
      a_2<AuthErrorHelper> authErrorHelperProvider) {
    return new ConfigurationClient_Factory(monitoringHelperProvider, authErrorHelperProvider);
  }

  /**
   * Argument order follows the ConfigurationClient constructor: the monitoring helper comes first,
   * then the auth error helper.
   */
  public static ConfigurationClient newInstance(MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper) {
    return new ConfigurationClient(monitoringHelper, authErrorHelper);
  }
}
