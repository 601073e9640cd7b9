package com.fenvevo.identity.di;

import app.selection.q_2;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import di.provider.c;

import pj.a_2;

import app.network.z_2;

import xo.c0_2;

public final class HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory implements c {
  private final a_2<z_2> clientProvider;

  private final a_2<EnvironmentHandler> environmentHandlerProvider;

  public HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(
      a_2<z_2> clientProvider,
      a_2<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  /**
   * Both dependencies are fetched on every call. The EnvironmentHandler passed on is the one the
   * provider yields at call time, and nothing is cached here.
   */
  @Override
  public c0_2 get() {
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory create(
      a_2<z_2> clientProvider,
      a_2<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  /**
   * The client comes first and the environment handler second, matching the module call. The
   * module's result passes through q_2.i and is returned as it is.
   */
  public static c0_2 provideIdentityRetrofit(z_2 client,
      EnvironmentHandler environmentHandler) {
    c0_2 retrofit = HiltIdentityModule.Companion.provideIdentityRetrofit(client, environmentHandler);
    q_2.i(retrofit);
    return retrofit;
  }
}
