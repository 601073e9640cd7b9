package com.torvifen.cassanova.lite;

import app.db.migration.DatabaseManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Lets each test's application open its own database. DatabaseManager is a static holder that
 * outlives a test's App in Robolectric's shared sandbox, and keeps the database that App opened
 * and Robolectric closed afterwards; cleared before each test, it is built afresh by the App's
 * DatabaseManagerInitializer, as on a device's cold start.
 */
public class FreshDatabasePlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    DatabaseManager.instance = null;
    DatabaseManager.helper = null;
  }
}
