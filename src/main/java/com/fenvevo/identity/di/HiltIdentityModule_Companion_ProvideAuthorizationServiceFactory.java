package com.fenvevo.identity.di;

import android.content.Context;

import app.selection.q_2;

import net.openid.appauth.AuthorizationService;

import di.provider.c;

import pj.a_2;

public final class HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory implements c {
  private final a_2<Context> contextProvider;

  public HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call goes to the module again. This class holds no cached service.
   */
  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory create(
      a_2<Context> contextProvider) {
    return new HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  /**
   * This is static, so callers can get the service without a factory instance. The module's result
   * passes through q_2.i and is then returned unchanged.
   */
  public static AuthorizationService provideAuthorizationService(Context context) {
    AuthorizationService service = HiltIdentityModule.Companion.provideAuthorizationService(context);
    q_2.i(service);
    return service;
  }
}
