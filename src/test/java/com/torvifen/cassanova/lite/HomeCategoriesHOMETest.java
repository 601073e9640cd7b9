package com.torvifen.cassanova.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel;
import com.torvifen.cassanova.storage.StorageHandle;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The home tab's category drop-down: "all categories" first, then the enabled visible categories saved. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeCategoriesHOMETest {
  private static Category category(String description, boolean live, boolean visible) {
    Category category = new CategoryImpl().setDescription(description).setLocal(true).setVisibleInItemList(visible);
    ((CategoryImpl) category).setId(description);
    category.setLive(live);
    category.setLastUpdate(new java.util.Date());
    return category;
  }

  @Test
  public void homeTabOffersAllCategoriesThenTheEnabledVisibleOnes() throws Exception {
    Context context = AppStartP10Test.startApp();
    StorageHandle storage = new StorageHandle(context);
    storage.saveCategory(category("Drinks", true, true));
    storage.saveCategory(category("bread", true, true));
    storage.saveCategory(category("Hidden", true, false));
    storage.saveCategory(category("Deleted", false, true));

    Class<? extends Activity> mainClass =
        Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity.class);
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(mainClass).setup().get();
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0");
    HomeItemsFragment home = (HomeItemsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    HomeItemsViewModel model = home.getViewModel();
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
