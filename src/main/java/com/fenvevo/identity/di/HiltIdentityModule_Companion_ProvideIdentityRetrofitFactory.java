/*
 * Supplies the Retrofit instance built by the module companion from an OkHttpClient and an
 * EnvironmentHandler. The two providers are stored at construction. On every get() call both are
 * resolved together, and their results go straight into the static provide method.
 */
package com.fenvevo.identity.di;

import dagger.internal.Preconditions;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import di.provider.ValueProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state besides the two providers.
 */
public final class HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory implements ValueProvider {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved before the environment handler, as Java evaluates arguments
    // left to right. Any exception from either provider propagates out of get().
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  /**
   * The client comes first and the environment handler second, matching the module call. The
   * module's result passes through Preconditions.checkNotNullFromProvides and is returned as it is.
   */
  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler) {
    Retrofit retrofit = HiltIdentityModule.Companion.provideIdentityRetrofit(client, environmentHandler);
    // Throws if the module returned null, so callers of get() never receive a null Retrofit.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
