/*
 * Builds MfaRegistrationFeatureFlag objects around a RemoteConfig. get() resolves the RemoteConfig
 * provider and constructs a new flag object on each call, with no caching.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.analyticskit.RemoteConfig;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class MfaRegistrationFeatureFlag_Factory implements ValueProvider {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public MfaRegistrationFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MfaRegistrationFeatureFlag get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static MfaRegistrationFeatureFlag_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MfaRegistrationFeatureFlag_Factory(remoteConfigProvider);
  }

  /**
   * Static entry point for callers that already hold a RemoteConfig and want the flag without a
   * provider.
   */
  public static MfaRegistrationFeatureFlag newInstance(RemoteConfig remoteConfig) {
    return new MfaRegistrationFeatureFlag(remoteConfig);
  }
}
