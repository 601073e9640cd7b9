/*
 * Sets StorageManager's clock manager, sync status manager and exception tracker by writing its
 * fields directly, which compiles only because those fields are not private and this class shares
 * their package; no null checks.
 */
package com.torvifen.cassanova.bl.storage;

import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;

import tracker.ExceptionTracker;

public final class StorageManagerInjector {

  public static void injectMClockManager(StorageManager instance, ClockManager mClockManager) {
    instance.mClockManager = mClockManager;
  }

  public static void injectMSyncStatusManager(StorageManager instance,
      SyncStatusManager mSyncStatusManager) {
    instance.mSyncStatusManager = mSyncStatusManager;
  }

  public static void injectMExceptionTracker(StorageManager instance,
      ExceptionTracker mExceptionTracker) {
    instance.mExceptionTracker = mExceptionTracker;
  }
}
