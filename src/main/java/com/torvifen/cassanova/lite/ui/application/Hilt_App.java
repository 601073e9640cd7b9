package com.torvifen.cassanova.lite.ui.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppInjector;

import di.hilt.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated base for App: it holds the application component manager and injects the
 * application exactly once, before App.onCreate runs its own code.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {

  /**
   * Hands the application to the component manager, which builds the AppComponent from it.
   */
  public static final class ApplicationHolder {
    public final Hilt_App app;

    public ApplicationHolder(Hilt_App app) {
      this.app = app;
    }
  }

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ApplicationHolder(this));

  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp((App) this);
    }
  }
}
