/*
 * Runs the app's workers against a BackendStubServer started before each test and stopped after
 * it. The server's domain goes into system properties before the lazily created application is
 * touched, and @After clears them together with the PAX properties. The static helpers set up the
 * device's network, licence, sign-in and pushed categories, start MainActivity, and poll a unique
 * work until it finishes. SettingsScreensTest reuses them in the same order: server, startApp,
 * signIn, pushed, then the activity.
 */
package com.torvifen.cassanova.lite.ui.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl;
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl;
import com.torvifen.cassanova.manager.AuthenticationManager;
import com.torvifen.cassanova.manager.AuthenticationManagerInjector;
import com.torvifen.cassanova.storage.StorageHandle;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONArray;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.backend.BackendStore;
import stubs.backend.BackendStubServer;

/** The app's workers run from its start, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkersTest {
  private BackendStubServer server;

  @Before
  public void startBackend() throws Exception {
    server = new BackendStubServer(BackendStore.demo(), 0);
    server.start();
    // Set before anything touches the application, which under LazyApplication is created on first
    // access.
    System.setProperty("cassanova.backend.domain", server.domain());
    System.setProperty("cassanova.online.url", server.domain());
  }

  @After
  public void stopBackend() {
    System.clearProperty("cassanova.backend.domain");
    System.clearProperty("cassanova.online.url");
    // The PAX keys are set by only one test; clearing them here, also when unset, keeps them out
    // of the next test.
    System.clearProperty("cassanova.pax.app.key");
    System.clearProperty("cassanova.pax.app.secret");
    System.clearProperty("cassanova.pax.params.dir");
    server.stop();
  }

  /** A device whose network is up: connected and validated, as WorkManager's CONNECTED constraint asks. */
  public static Context startApp() {
    // The same value signIn gives the licensed DeviceImpl as its deviceId.
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
    Context context = ApplicationProvider.getApplicationContext();
    ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    // The active network gets INTERNET and VALIDATED capabilities, so work constrained to a
    // connected network can run.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    return context;
  }

  static FragmentActivity startMain() throws Exception {
    // MainActivity is loaded by name, and setup() drives it through create, start and resume.
    Class<? extends Activity> mainClass =
        Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity.class);
    return (FragmentActivity) Robolectric.buildActivity(mainClass).setup().get();
  }

  /**
   * The first idle runs what is already queued, the sleep lets worker threads post their results,
   * and the second idle runs those posts.
   */
  static void idle(long millis) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(millis);
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static WorkInfo finished(Context context, String uniqueName) throws Exception {
    // At most 300 rounds of idle(100), so at least 30 s of sleeping, before the AssertionError;
    // only the first WorkInfo of the unique name is checked, and isFinished is true for succeeded,
    // failed or cancelled work.
    for (int i = 0; i < 300; i++) {
      List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
      if (!work.isEmpty() && work.get(0).getState().isFinished()) return work.get(0);
      idle(100);
    }
    // The message carries the current WorkInfo list, showing the state the work was left in.
    throw new AssertionError(uniqueName + " did not finish: "
        + WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get());
  }

  /**
   * The device's licence can't be refreshed (the stand-in refuses) and the stored activation lists no
   * active licence for this device: the check ends DEVICE_EXPIRED, and the main screen blocks.
   */
  @Test
  public void refusedLicenceEndsInTheDeviceExpiredDialog() throws Exception {
    Context context = startApp();
    // Unlike signIn, this activation has licence id 7 but no licence entity listing this device.
    ActivationManager.getInstance().saveActivation(new ActivationImpl().setDemo(false).setLicenseId(7L));
    FragmentActivity activity = startMain();

    WorkInfo licence = finished(context, "LICENSE_WORKER_ONE_TIME");
    assertEquals(WorkInfo.State.SUCCEEDED, licence.getState());
    // The worker succeeds as work; its outcome is the KEY_STATUS string in its output data.
    assertEquals("DEVICE_EXPIRED", licence.getOutputData().getString("KEY_STATUS"));
    Fragment dialog = null;
    // The main screen hears the worker's result through the main looper: wait (at most 10 s) for the dialog.
    for (int i = 0; i < 500 && dialog == null; i++) {
      // 500 rounds of 20 ms give the dialog about 10 s of sleeping to appear.
      idle(20);
      dialog = activity.getSupportFragmentManager().findFragmentByTag("DeviceExpiredDialog");
    }
    assertNotNull(dialog);
  }

  private static Category category(String id, String description) {
    // Categories are marked not local and live with a current lastUpdate, as the sync payload
    // carries them.
    Category category = new CategoryImpl().setDescription(description).setLocal(false);
    ((CategoryImpl) category).setId(id);
    category.setLive(true);
    category.setLastUpdate(new Date());
    return category;
  }

  /** Another device (6) of the demo account pushes these categories to the stand-in, as its sync sends them. */
  public static void pushed(BackendStubServer server, Category... categories) throws Exception {
    JSONArray list = new JSONArray();
    for (Category category : categories) list.put(JSONSerializer.getInstance().getJSON(category));
    // Each category is serialised by JSONSerializer into "categoriesList" under device 6, so it
    // differs from this device's id 5 set in signIn.
    server.store.sync(1, new JSONObject().put("deviceId", 6).put("entities", new JSONObject().put("categoriesList", list)));
  }

  /** Behind the licence (a stored activation that licenses this device) and signed in to the stand-in's demo account. */
  public static void signIn(Context context, BackendStubServer server) throws Exception {
    DeviceImpl device = new DeviceImpl();
    device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE);
    DeviceLicenseImpl deviceLicense = new DeviceLicenseImpl();
    // Device licence 50 ties device 5 to the licence, activated at the epoch (Date(0)).
    deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(new Date(0L));
    LicenseImpl license = new LicenseImpl();
    // Licence 7 is active and lists exactly this one device licence.
    license.setId(7L).setActive(true).setDeviceLicenses(Collections.singletonList(deviceLicense));
    ActivationManager.getInstance().saveActivation(new ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L));
    AuthenticationManager authentication = new AuthenticationManager();
    // The application is injected before saveCredentials is called on this manager.
    AuthenticationManagerInjector.injectApplication(authentication, (Application) context);
    // The credentials are the login result the stub server's store returns for demo/demo.
    authentication.saveCredentials(server.store.login("demo", "demo"), "demo", "demo");
  }

  /** Signed in behind the licence: the categories another device pushed come down with the app's sync and are stored. */
  @Test
  public void syncWorkerStoresTheCategoriesOtherDevicesPushed() throws Exception {
    Context context = startApp();
    signIn(context, server);
    // Pushed before startMain, so the sync that the main screen's start runs has them to bring
    // down.
    pushed(server, category("cat-1", "Drinks"), category("cat-2", "Bread"));

    startMain();
    WorkInfo sync = finished(context, "SYNC_WORKER_ONE_TIME");
    assertEquals(sync.getOutputData().toString(), WorkInfo.State.SUCCEEDED, sync.getState());
    List<String> stored = new ArrayList<>();
    for (Object record : StorageHandle.getCategories(new CategoryFilterImpl(), null).records) stored.add(((Category) record).getDescription());
    // Sorted because the test checks which descriptions were stored, not their storage order.
    Collections.sort(stored);
    assertEquals(java.util.Arrays.asList("Bread", "Drinks"), stored);
  }

  /**
   * The PAX store (its app key set for this machine) holds a zipped parameter file: the download
   * broadcast runs the PAX worker, which stores the zip in the app's params folder and unzips it there.
   */
  @Test
  public void paxBroadcastStoresTheParameterFiles() throws Exception {
    File store = Files.createTempDirectory("pax-store").toFile();
    byte[] params = "{\"CUSTOM_ID\":\"7\"}".getBytes(StandardCharsets.UTF_8);
    // try-with-resources closes the zip, writing its directory, before the worker reads the file.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(store, "params.zip")))) {
      zip.putNextEntry(new ZipEntry("params.json"));
      zip.write(params);
    }
    System.setProperty("cassanova.pax.app.key", "test-key");
    System.setProperty("cassanova.pax.app.secret", "test-secret");
    // The PAX worker's source folder is the temp directory that holds params.zip.
    System.setProperty("cassanova.pax.params.dir", store.getPath());
    Context context = startApp();
    startMain();

    context.sendBroadcast(new Intent("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS"));
    WorkInfo pax = finished(context, "PAX_WORKER_ONE_TIME");
    assertEquals(WorkInfo.State.SUCCEEDED, pax.getState());
    // The copied zip must match the source byte for byte, and the unzipped params.json must hold
    // the original bytes.
    assertArrayEquals(Files.readAllBytes(new File(store, "params.zip").toPath()),
        Files.readAllBytes(new File(context.getFilesDir(), "params/params.zip").toPath()));
    assertArrayEquals(params, Files.readAllBytes(new File(context.getFilesDir(), "params/params.json").toPath()));
  }
}
