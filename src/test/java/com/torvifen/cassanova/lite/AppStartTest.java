package com.torvifen.cassanova.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The program's start as the manifest gives it: the application, the launcher with its splash
 * screen, and the main screen with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
  /**
   * A device always has an ANDROID_ID (CrashReporter, built by TimberInitializer, keys its reports on
   * it); Robolectric has none, so each test sets one before the application is created.
   */
  static Context startApp() {
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
    return ApplicationProvider.getApplicationContext();
  }

  static final String PACKAGE = "com.teamsystem.cassaessential";

  static int id(Context context, String name) {
    return context.getResources().getIdentifier(name, "id", PACKAGE);
  }

  /** A freshly installed app has no account and no activation, so the splash hands on to the wizard. */
  @Test
  public void launcherShowsSplashThenRoutesToTheWizard() throws Exception {
    Context context = startApp();
    assertEquals("com.torvifen.cassanova.lite.ui.application.App", context.getClass().getName());
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertNotNull(launch);
    assertEquals("com.torvifen.cassanova.lite.ui.activity.ActivationActivity", launch.getComponent().getClassName());

    FragmentActivity activity = (FragmentActivity) Robolectric
        .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    NavController navController = ((NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(id(context, "activationNavHost"))).getNavController();
    assertEquals(id(context, "splashDestination"), navController.getCurrentDestination().getId());

    // The splash computes its destination in the background, then waits a second: wait (at most
    // 30 s, for a loaded machine) for the destination itself.
    for (int i = 0; i < 300 && navController.getCurrentDestination().getId() != id(context, "wizardDestination"); i++) {
      LauncherRun.runMainLooper(100);
    }
    assertEquals(id(context, "wizardDestination"), navController.getCurrentDestination().getId());
  }

  /** Each bottom tab is its own navigation graph, whose id is the tab's menu item id. */
  @Test
  public void mainActivityOpensWithItsFourTabs() throws Exception {
    Context context = startApp();
    Class<? extends Activity> mainClass =
        Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity.class);
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(mainClass).setup().get();
    shadowOf(android.os.Looper.getMainLooper()).idle();

    BottomNavigationView bottomNavigation = activity.findViewById(id(context, "bottomNavigation"));
    Menu menu = bottomNavigation.getMenu();
    String[] tabs = {"itemNavigation", "billNavigation", "documentsNavigation", "settingsNavigation"};
    assertEquals(tabs.length, menu.size());
    for (int i = 0; i < tabs.length; i++) {
      assertEquals(id(context, tabs[i]), menu.getItem(i).getItemId());
      Fragment host = activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + i);
      assertEquals(menu.getItem(i).getItemId(), ((NavHostFragment) host).getNavController().getGraph().getId());
    }
    // The first tab is shown; choosing the settings tab shows its graph instead.
    assertEquals(false, activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0").isHidden());
    bottomNavigation.setSelectedItemId(id(context, "settingsNavigation"));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(false, activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#3").isHidden());
    assertEquals(true, activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0").isHidden());
  }
}
