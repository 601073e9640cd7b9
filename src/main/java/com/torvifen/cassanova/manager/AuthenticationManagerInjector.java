package com.torvifen.cassanova.manager;

import android.app.Application;

/**
 * Writes dependencies straight into AuthenticationManager fields.
 */
public final class AuthenticationManagerInjector implements cg.a_2<AuthenticationManager> {
  /**
   * Assigns mApplication directly, with no null check.
   */
  public static void injectApplication(AuthenticationManager instance, Application application) {
    instance.mApplication = application;
  }
}
