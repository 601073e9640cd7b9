package com.fenvevo.identity.di;

import dagger.internal.Preconditions;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import di.provider.ValueProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HiltIdentityModule_Companion_ProvideSigningApiFactory implements ValueProvider {
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideSigningApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No caching here: each call fetches Retrofit again.
   */
  @Override
  public KeySigningApi get() {
    return provideSigningApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideSigningApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideSigningApiFactory(retrofitProvider);
  }

  /**
   * The module builds the KeySigningApi from Retrofit, Preconditions.checkNotNullFromProvides is called on it, and it is returned
   * unchanged.
   */
  public static KeySigningApi provideSigningApi(Retrofit retrofit) {
    KeySigningApi api = HiltIdentityModule.Companion.provideSigningApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
