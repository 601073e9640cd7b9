/*
 * Lazily creates a single ServiceComponentManager per service and, on the first onCreate, passes
 * the service to the generated component (cast to AccountListener) before the platform's onCreate
 * runs. The volatile field and the double-checked lock on componentManagerLock make concurrent
 * callers of componentManager() share one instance.
 */
package com.torvifen.cassanova.lite.ui.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import app.account.AccountListener;

import di.hilt.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AccountService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onCreate() {
    // The injected flag stops a second accept call if onCreate runs again on the same instance.
    if (!injected) {
      injected = true;
      ((AccountListener) generatedComponent()).accept((AccountService) this);
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
