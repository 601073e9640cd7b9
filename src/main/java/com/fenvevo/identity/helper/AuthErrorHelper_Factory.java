/*
 * Creates AuthErrorHelper instances, which need no dependencies. create() returns a single shared
 * factory from InstanceHolder, yet get() and newInstance() build a new helper on every call.
 */
package com.fenvevo.identity.helper;

import di.provider.ValueProvider;

public final class AuthErrorHelper_Factory implements ValueProvider {
  @Override
  public AuthErrorHelper get() {
    return newInstance();
  }

  public static AuthErrorHelper_Factory create() {
    return InstanceHolder.getFactoryInstance();
  }

  public static AuthErrorHelper newInstance() {
    return new AuthErrorHelper();
  }

  public static final class InstanceHolder {
    private static final AuthErrorHelper_Factory INSTANCE = new AuthErrorHelper_Factory();

    private InstanceHolder() {}

    public static AuthErrorHelper_Factory getFactoryInstance() {
      return INSTANCE;
    }
  }
}
