package com.torvifen.cassanova.lite;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.db.migration.DatabaseManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Lets each test's application open its own database. DatabaseManager is a static holder that
 * outlives a test's App in Robolectric's shared sandbox, and keeps the database that App opened
 * and Robolectric closed afterwards; cleared before each test, it is built afresh by the App's
 * DatabaseManagerInitializer, as on a device's cold start. CurrentOperatorManager's holder is
 * cleared too: the new database's admin is made the current operator through it, into the files
 * of the App that filled it, so a holder left by an earlier test's App would leave this one with no
 * operator (bills then fail to save: "idUserApp cannot be null"). ActivationManager's and
 * WorkManager's holders likewise (an activation saved through an earlier App's manager lands in that
 * App's files), and StorageHandle's (the company info that the receipts read is in the App's files). LocalBroadcastManager's holder
 * is cleared as well: it keeps the receivers that earlier tests' screens registered and never
 * unregistered, which would otherwise answer this test's change broadcasts by querying storage on
 * background threads, against this test's database or none ("DatabaseManager is not
 * initialized"). RxJava's computation and io pools are started afresh: a task an earlier test left
 * running on one of the few computation threads (as many as the machine has cores) would hold back
 * every timer queued behind it on that thread, such as the window a throttled key opens, so that
 * key would stay shut for this test.
 */
public class FreshDatabasePlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    // Background work that an earlier test left running releases its database through the
    // holder: stopped, it may finish on that test's manager (10 s at most, for a loaded machine),
    // not close the next test's.
    Schedulers.shutdown();
    Schedulers.start();
    DatabaseManager previous = DatabaseManager.instance;
    for (int i = 0; i < 1000 && previous != null && previous.refCount.get() > 0; i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }
    DatabaseManager.instance = null;
    DatabaseManager.helper = null;
    CurrentOperatorManager.instance = null;
    com.torvifen.cassanova.manager.ActivationManager.instance = null;
    com.torvifen.cassanova.storage.StorageHandle.instance = null;
    // WorkManager's instance, made on demand from an earlier test's App, is a static holder too:
    // cleared, the next App's start makes its own over its own database and worker factory.
    for (String holder : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
      try {
        java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(holder);
        field.setAccessible(true);
        field.set(null, null);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    try {
      Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
      localBroadcasts.setAccessible(true);
      localBroadcasts.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
