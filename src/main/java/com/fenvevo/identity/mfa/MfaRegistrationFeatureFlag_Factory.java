package com.fenvevo.identity.mfa;

import com.fenvevo.analyticskit.RemoteConfig;

import di.provider.c;

import pj.a_2;

public final class MfaRegistrationFeatureFlag_Factory implements c {
  private final a_2<RemoteConfig> remoteConfigProvider;

  public MfaRegistrationFeatureFlag_Factory(a_2<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Every call yields a new flag object around the current RemoteConfig. This factory keeps no
   * flag value of its own.
   */
  @Override
  public MfaRegistrationFeatureFlag get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static MfaRegistrationFeatureFlag_Factory create(
      a_2<RemoteConfig> remoteConfigProvider) {
    return new MfaRegistrationFeatureFlag_Factory(remoteConfigProvider);
  }

  public static MfaRegistrationFeatureFlag newInstance(RemoteConfig remoteConfig) {
    return new MfaRegistrationFeatureFlag(remoteConfig);
  }
}
