package com.torvifen.cassanova.lite;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives Robolectric's device an ANDROID_ID before each test creates the application, as every
 * device has one: the app's crash reporter, which App builds at start, reads it.
 */
public class DeviceIdPlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
  }
}
