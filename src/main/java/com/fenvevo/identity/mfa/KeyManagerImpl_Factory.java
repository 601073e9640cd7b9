/*
 * Builds KeyManagerImpl objects on top of IdentityStorage. Every get() call resolves the storage
 * provider again and constructs a new KeyManagerImpl. Whether the storage itself is shared is
 * decided by the provider passed in.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class KeyManagerImpl_Factory implements ValueProvider {
  private final Provider<IdentityStorage> identityStorageProvider;

  public KeyManagerImpl_Factory(Provider<IdentityStorage> identityStorageProvider) {
    this.identityStorageProvider = identityStorageProvider;
  }

  @Override
  public KeyManagerImpl get() {
    // No result is kept between calls.
    return newInstance(identityStorageProvider.get());
  }

  public static KeyManagerImpl_Factory create(Provider<IdentityStorage> identityStorageProvider) {
    return new KeyManagerImpl_Factory(identityStorageProvider);
  }

  public static KeyManagerImpl newInstance(IdentityStorage identityStorage) {
    return new KeyManagerImpl(identityStorage);
  }
}
