/*
 * Supplies an AppAuth AuthorizationService built by the identity module's companion from an
 * Android Context. The factory holds only the Context provider. get() resolves that provider on
 * each call and delegates to the static provide method, which rejects a null module result.
 */
package com.fenvevo.identity.di;

import android.content.Context;

import dagger.internal.Preconditions;

import net.openid.appauth.AuthorizationService;

import di.provider.ValueProvider;

import javax.inject.Provider;

public final class HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory implements ValueProvider {
  private final Provider<Context> contextProvider;

  public HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    // Nothing is cached, so each get() returns whatever the module creates for the Context
    // resolved on that call.
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  /**
   * This is static, so callers can get the service without a factory instance. The module's result
   * passes through Preconditions.checkNotNullFromProvides and is then returned unchanged.
   */
  public static AuthorizationService provideAuthorizationService(Context context) {
    AuthorizationService service = HiltIdentityModule.Companion.provideAuthorizationService(context);
    // A null service fails here instead of reaching injected code.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
