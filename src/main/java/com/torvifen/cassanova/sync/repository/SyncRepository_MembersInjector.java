/*
 * Assigns dependencies onto a SyncRepository by writing straight into its fields, with one static
 * method per field and twelve in all. Each method stores exactly the value it receives, with no
 * null check. None of them reads a field back, so they can run in any order, and whichever call
 * runs last for a field wins.
 */
package com.torvifen.cassanova.sync.repository;

import android.app.Application;

import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.manager.DatabaseConsistencyManager;
import com.torvifen.cassanova.manager.DocumentNumberManager;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;

import javax.inject.Named;

import api.CassanovaService;
import app.config.AppType;
import tracker.ExceptionTracker;

public final class SyncRepository_MembersInjector {
  public static void injectMClockManager(SyncRepository instance, ClockManager mClockManager) {
    // Plain field write, so SyncRepository's fields must be reachable from this package; passing
    // null simply leaves the field null.
    instance.mClockManager = mClockManager;
  }

  public static void injectMSyncStatusManager(SyncRepository instance,
      SyncStatusManager mSyncStatusManager) {
    instance.mSyncStatusManager = mSyncStatusManager;
  }

  public static void injectMActivationManager(SyncRepository instance,
      ActivationManager mActivationManager) {
    instance.mActivationManager = mActivationManager;
  }

  public static void injectMBackendService(SyncRepository instance,
      CassanovaService mBackendService) {
    instance.mBackendService = mBackendService;
  }

  public static void injectMCurrentOperatorManager(SyncRepository instance,
      CurrentOperatorManager mCurrentOperatorManager) {
    instance.mCurrentOperatorManager = mCurrentOperatorManager;
  }

  public static void injectMDatabaseConsistencyManager(SyncRepository instance,
      DatabaseConsistencyManager mDatabaseConsistencyManager) {
    instance.mDatabaseConsistencyManager = mDatabaseConsistencyManager;
  }

  public static void injectMDocumentNumberManager(SyncRepository instance,
      DocumentNumberManager mDocumentNumberManager) {
    instance.mDocumentNumberManager = mDocumentNumberManager;
  }

  public static void injectMExceptionTracker(SyncRepository instance,
      ExceptionTracker mExceptionTracker) {
    instance.mExceptionTracker = mExceptionTracker;
  }

  public static void injectMApplication(SyncRepository instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  @Named
  public static void injectMAppType(SyncRepository instance, AppType mAppType) {
    instance.mAppType = mAppType;
  }

  @Named
  public static void injectMEnableLog(SyncRepository instance, boolean mEnableLog) {
    // mEnableLog is a primitive boolean, so unlike the other setters this one can never be handed
    // null.
    instance.mEnableLog = mEnableLog;
  }

  public static void injectMStorageManager(SyncRepository instance,
      StorageManager mStorageManager) {
    instance.mStorageManager = mStorageManager;
  }
}
