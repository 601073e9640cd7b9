/*
 * Toothpick factory that builds OSUtils by taking a Context, a CrashTracker and a ConfigProvider
 * from the given scope. Both annotation checks return false and getTargetScope returns the scope
 * unchanged, so a new instance is created in the caller's scope each time.
 */
package com.fenvevo.base.common.util;

import android.content.Context;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;

import toothpick.Factory;

import toothpick.Scope;

public final class OSUtils$$Factory implements Factory<OSUtils> {
  @Override
  public OSUtils createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    CrashTracker crashTracker = scope.getInstance(CrashTracker.class);
    ConfigProvider configProvider = scope.getInstance(ConfigProvider.class);
    return new OSUtils(context, crashTracker, configProvider);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
