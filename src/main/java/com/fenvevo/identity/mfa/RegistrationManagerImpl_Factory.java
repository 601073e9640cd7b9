/*
 * Assembles RegistrationManagerImpl from five collaborators: a key manager, an MFA repository,
 * device information, a registration-flow tracker and the MFA registration feature flag. The
 * constructor and create() store one provider for each. get() resolves all five on every call and
 * passes them to newInstance, which builds a new manager. The key manager and tracker are typed as
 * KeyManager and RegistrationFlowPythiaTracking rather than the Impl classes made by other
 * factories in this package, so the concrete objects depend on the providers passed in.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.mfa.data.MfaRepository;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class RegistrationManagerImpl_Factory implements ValueProvider {
  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<MfaRepository> mfaRepositoryProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<RegistrationFlowPythiaTracking> trackerProvider;

  private final Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider;

  public RegistrationManagerImpl_Factory(Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.mfaRepositoryProvider = mfaRepositoryProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.trackerProvider = trackerProvider;
    this.mfaRegistrationFeatureFlagProvider = mfaRegistrationFeatureFlagProvider;
  }

  @Override
  public RegistrationManagerImpl get() {
    // Providers are resolved left to right, in the same order as the parameters of newInstance. If
    // any one throws, the values resolved before it are discarded and no manager is built.
    return newInstance(keyManagerProvider.get(), mfaRepositoryProvider.get(), deviceInformationProvider.get(), trackerProvider.get(), mfaRegistrationFeatureFlagProvider.get());
  }

  public static RegistrationManagerImpl_Factory create(Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    return new RegistrationManagerImpl_Factory(keyManagerProvider, mfaRepositoryProvider, deviceInformationProvider, trackerProvider, mfaRegistrationFeatureFlagProvider);
  }

  /**
   * Because all five parameter types differ, a misordered argument fails to compile. Keep this
   * list aligned with the RegistrationManagerImpl constructor.
   */
  public static RegistrationManagerImpl newInstance(KeyManager keyManager,
      MfaRepository mfaRepository, DeviceInformation deviceInformation,
      RegistrationFlowPythiaTracking tracker,
      MfaRegistrationFeatureFlag mfaRegistrationFeatureFlag) {
    return new RegistrationManagerImpl(keyManager, mfaRepository, deviceInformation, tracker, mfaRegistrationFeatureFlag);
  }
}
