/*
 * Sets the backend's authentication manager, application, domain and OkHttpClient by writing its
 * fields directly, with one static method per field, and stores each value unchecked.
 */
package com.torvifen.cassanova.webservice.okhttp;

import android.app.Application;

import com.torvifen.cassanova.manager.AuthenticationManager;

import javax.inject.Named;

import okhttp3.OkHttpClient;

public final class OkHttpCassanovaAppBackend_MembersInjector {
  public static void injectMAuthenticationManager(OkHttpCassanovaAppBackend instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  public static void injectMApplication(OkHttpCassanovaAppBackend instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  @Named
  public static void injectMDomain(OkHttpCassanovaAppBackend instance, String mDomain) {
    // The Call classes read mDomain as their URL prefix, e.g. mDomain + "/sync", so it must be set
    // before any of them runs.
    instance.mDomain = mDomain;
  }

  public static void injectMOkHttpClient(OkHttpCassanovaAppBackend instance,
      OkHttpClient mOkHttpClient) {
    instance.mOkHttpClient = mOkHttpClient;
  }
}
