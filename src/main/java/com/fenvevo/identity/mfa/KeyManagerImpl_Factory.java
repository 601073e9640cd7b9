package com.fenvevo.identity.mfa;

import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import di.provider.c;

import pj.a_2;

public final class KeyManagerImpl_Factory implements c {
  private final a_2<IdentityStorage> identityStorageProvider;

  public KeyManagerImpl_Factory(a_2<IdentityStorage> identityStorageProvider) {
    this.identityStorageProvider = identityStorageProvider;
  }

  /**
   * Each call returns a new KeyManagerImpl wrapping the IdentityStorage the provider returns at
   * that moment. Whether those storages are shared depends on the provider.
   */
  @Override
  public KeyManagerImpl get() {
    return newInstance(identityStorageProvider.get());
  }

  public static KeyManagerImpl_Factory create(a_2<IdentityStorage> identityStorageProvider) {
    return new KeyManagerImpl_Factory(identityStorageProvider);
  }

  public static KeyManagerImpl newInstance(IdentityStorage identityStorage) {
    return new KeyManagerImpl(identityStorage);
  }
}
