package com.fenvevo.identity.di;

import dagger.internal.Preconditions;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import di.provider.ValueProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory implements ValueProvider {
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * This depends only on the Retrofit provider, which is resolved again on every call.
   */
  @Override
  public LoginMigrationHintApi get() {
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  /**
   * The module builds the API from the given Retrofit. The value returned is the module's own, after
   * Preconditions.checkNotNullFromProvides is called on it.
   */
  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    LoginMigrationHintApi api = HiltIdentityModule.Companion.provideLoginMigrationHintApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
