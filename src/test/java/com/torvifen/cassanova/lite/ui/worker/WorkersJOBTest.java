package com.torvifen.cassanova.lite.ui.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl;
import com.torvifen.cassanova.manager.ActivationManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.backend.BackendStore;
import stubs.backend.BackendStubServer;

/** The app's workers run from its start, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkersJOBTest {
  private BackendStubServer server;

  @Before
  public void startBackend() throws Exception {
    server = new BackendStubServer(BackendStore.demo(), 0);
    server.start();
    System.setProperty("cassanova.backend.domain", server.domain());
    System.setProperty("cassanova.online.url", server.domain());
  }

  @After
  public void stopBackend() {
    System.clearProperty("cassanova.backend.domain");
    System.clearProperty("cassanova.online.url");
    server.stop();
  }

  static Context startApp() {
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
    return ApplicationProvider.getApplicationContext();
  }

  static FragmentActivity startMain() throws Exception {
    Class<? extends Activity> mainClass =
        Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity.class);
    return (FragmentActivity) Robolectric.buildActivity(mainClass).setup().get();
  }

  static void idle(long millis) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(millis);
    shadowOf(Looper.getMainLooper()).idle();
  }

  static WorkInfo finished(Context context, String uniqueName) throws Exception {
    for (int i = 0; i < 150; i++) {
      List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
      if (!work.isEmpty() && work.get(0).getState().isFinished()) return work.get(0);
      idle(100);
    }
    throw new AssertionError(uniqueName + " did not finish");
  }

  /**
   * The device's licence can't be refreshed (the stand-in refuses) and the stored activation lists no
   * active licence for this device: the check ends DEVICE_EXPIRED, and the main screen blocks.
   */
  @Test
  public void refusedLicenceEndsInTheDeviceExpiredDialog() throws Exception {
    Context context = startApp();
    ActivationManager.getInstance().saveActivation(new ActivationImpl().setDemo(false).setLicenseId(7L));
    FragmentActivity activity = startMain();

    WorkInfo licence = finished(context, "LICENSE_WORKER_ONE_TIME");
    assertEquals(WorkInfo.State.SUCCEEDED, licence.getState());
    assertEquals("DEVICE_EXPIRED", licence.getOutputData().getString("KEY_STATUS"));
    Fragment dialog = null;
    for (int i = 0; i < 50 && dialog == null; i++) {
      idle(20);
      dialog = activity.getSupportFragmentManager().findFragmentByTag("DeviceExpiredDialog");
    }
    assertNotNull(dialog);
  }
}
