package com.fenvevo.identity.di;

import app.selection.q_2;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import di.provider.c;

import pj.a_2;

import xo.c0_2;

public final class HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory implements c {
  private final a_2<c0_2> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(
      a_2<c0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * This depends only on the c0_2 provider, which is resolved again on every call.
   */
  @Override
  public LoginMigrationHintApi get() {
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory create(
      a_2<c0_2> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  /**
   * The module builds the API from the given c0_2. The value returned is the module's own, after
   * q_2.i is called on it.
   */
  public static LoginMigrationHintApi provideLoginMigrationHintApi(c0_2 retrofit) {
    LoginMigrationHintApi api = HiltIdentityModule.Companion.provideLoginMigrationHintApi(retrofit);
    q_2.i(api);
    return api;
  }
}
