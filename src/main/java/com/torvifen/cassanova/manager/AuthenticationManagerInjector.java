/*
 * Writes an Application straight into an AuthenticationManager's mApplication field, overwriting
 * any earlier value.
 */
package com.torvifen.cassanova.manager;

import android.app.Application;

public final class AuthenticationManagerInjector {
  public static void injectApplication(AuthenticationManager instance, Application application) {
    instance.mApplication = application;
  }
}
