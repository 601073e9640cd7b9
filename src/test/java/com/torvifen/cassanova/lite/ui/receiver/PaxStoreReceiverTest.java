/*
 * Checks that the PAX Store download broadcast, sent through the application context, queues the
 * unique work "PAX_WORKER_ONE_TIME" once, tagged "PAX_STORE_WORKER" and still enqueued. A second
 * broadcast leaves that single entry with the same id.
 */
package com.torvifen.cassanova.lite.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request to download the PAX Store parameters reaches the manifest's PaxStoreReceiver, which
 * queues the PAX Store worker once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaxStoreReceiverTest {

  /**
   * Reads the current WorkInfo list of the unique PAX work and blocks on the future until it is
   * ready.
   */
  static List<WorkInfo> paxWork(Context context) throws Exception {
    return WorkManager.getInstance(context).getWorkInfosForUniqueWork("PAX_WORKER_ONE_TIME").get();
  }

  @Test
  public void downloadRequestQueuesThePaxStoreWorkerOnce() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    // The test WorkManager must be initialised before the broadcast, or the receiver would have no
    // WorkManager to queue into.
    WorkManagerTestInitHelper.initializeTestWorkManager(context);

    context.sendBroadcast(new Intent("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS"));
    // Robolectric delivers the broadcast to the receiver only when the main looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    List<WorkInfo> work = paxWork(context);
    assertEquals(1, work.size());
    assertTrue(work.get(0).getTags().contains("PAX_STORE_WORKER"));
    // It waits for a connected network.
    assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

    // A second request while the first one waits is dropped.
    context.sendBroadcast(new Intent("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS"));
    shadowOf(Looper.getMainLooper()).idle();
    List<WorkInfo> again = paxWork(context);
    assertEquals(1, again.size());
    // A matching id shows that the second request kept the queued work rather than replacing it.
    assertEquals(work.get(0).getId(), again.get(0).getId());
  }
}
