package com.fenvevo.identity.di;

import app.selection.q_2;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import di.provider.c;

import pj.a_2;

import xo.c0_2;

public final class HiltIdentityModule_Companion_ProvideSigningApiFactory implements c {
  private final a_2<c0_2> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideSigningApiFactory(
      a_2<c0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No caching here: each call fetches c0_2 again.
   */
  @Override
  public KeySigningApi get() {
    return provideSigningApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideSigningApiFactory create(
      a_2<c0_2> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideSigningApiFactory(retrofitProvider);
  }

  /**
   * The module builds the KeySigningApi from c0_2, q_2.i is called on it, and it is returned
   * unchanged.
   */
  public static KeySigningApi provideSigningApi(c0_2 retrofit) {
    KeySigningApi api = HiltIdentityModule.Companion.provideSigningApi(retrofit);
    q_2.i(api);
    return api;
  }
}
