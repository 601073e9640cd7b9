/*
 * Starts the app against a local backend stub seeded with demo data, signs in, and pushes four
 * categories that differ in the live and for-sale flags. It then opens the main screen so the
 * one-time sync brings them down. The test polls the home view model until the drop-down names
 * appear. The expected order puts "bread" before "Drinks", which a plain case-sensitive order
 * would reverse. Finally it checks that position 0 clears the filter.
 */
package com.torvifen.cassanova.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkInfo;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;
import com.torvifen.cassanova.lite.ui.worker.WorkersTest;
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.backend.BackendStore;
import stubs.backend.BackendStubServer;

/** The home tab's category drop-down: "all categories" first, then the live categories for sale that the sync brought. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeCategoriesTest {
  /**
   * A new stub per test, so each test's pushes never reach another test's app.
   */
  private BackendStubServer server;

  @Before
  public void startBackend() throws Exception {
    // domain() is read only after start(), once the server is running.
    server = new BackendStubServer(BackendStore.demo(), 0);
    server.start();
    // Both properties point the app at the stub; they are set in @Before, before the test starts
    // the application.
    System.setProperty("cassanova.backend.domain", server.domain());
    System.setProperty("cassanova.online.url", server.domain());
  }

  @After
  public void stopBackend() {
    // Cleared so a later test does not reach this stopped server.
    System.clearProperty("cassanova.backend.domain");
    System.clearProperty("cassanova.online.url");
    server.stop();
  }

  /** A category as the backend holds it, pushed there by another device. */
  private static Category category(String description, boolean live, boolean forSale) {
    // setLocal(false) marks the category as coming from the backend, not from this device; using
    // the description as the id keeps the four ids distinct.
    Category category = new CategoryImpl().setDescription(description).setLocal(false).setEnableForSale(forSale);
    ((CategoryImpl) category).setId(description);
    category.setLive(live);
    category.setLastUpdate(new java.util.Date());
    return category;
  }

  @Test
  public void homeTabOffersAllCategoriesThenTheLiveOnesForSale() throws Exception {
    Context context = WorkersTest.startApp();
    WorkersTest.signIn(context, server);
    // Two categories are live and for sale, one is not for sale, and one is deleted; only the
    // first two should be offered.
    WorkersTest.pushed(server, category("Drinks", true, true), category("bread", true, true),
        category("Hidden", true, false), category("Deleted", false, true));

    Class<? extends Activity> mainClass =
        Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity.class);
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(mainClass).setup().get();
    // Tag "bottomNavigation#0" is the first tab, whose primary navigation fragment is the home
    // items screen.
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0");
    HomeItemsFragment home = (HomeItemsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    HomeItemsViewModel model = home.getViewModel();
    // The names are checked only after the one-time sync work has ended in SUCCEEDED.
    assertEquals(WorkInfo.State.SUCCEEDED, WorkersTest.finished(context, "SYNC_WORKER_ONE_TIME").getState());
    List<String> expected = Arrays.asList("All categories", "bread", "Drinks");
    List<String> names = null;
    // The categories load in the background: wait (at most 30 s) for the names themselves.
    for (int i = 0; i < 300 && !expected.equals(names); i++) {
      LauncherRun.runMainLooper(100);
      List<Category> categories = model.getItemCategories().getSubject().getValue();
      if (categories != null) names = model.categoryNames(categories);
    }
    assertEquals(expected, names);

    // The "all" entry at the drop-down's first position clears the category filter.
    model.selectCategory(1);
    model.selectCategory(0);
    assertNull(model.getSelectedCategory());
  }
}
