/*
 * Click listener class serving two targets, chosen by a variant number given at construction.
 * Variant 0 casts the target to SettingsFragment and navigates to the items screen with the
 * header, title, background and scroll views as shared elements. Any other variant casts the
 * target to CardReaderPageActivity and passes it, with the clicked view, to that activity's static
 * w method. A mismatch between variant and target type shows up as a ClassCastException only when
 * the view is clicked.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment;
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragmentDirections;
import kotlin.Pair;

public final class ItemsClickListener
implements View.OnClickListener {
  // Selects which of the grouped actions this instance runs.
  public final int variant;

  /**
   * Typed as Object so either target fits; which cast onClick applies depends on variant.
   */
  public final Object target;

  public ItemsClickListener(Object target, int variant) {
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int variant = this.variant;
    Object object = this.target;
    // Only case 0 returns early; every other value falls through to the activity call after the
    // switch.
    switch (variant) {
      case 0: {
        this.navigateToItems(view);
        return;
      }
    }
    CardReaderPageActivity.w((CardReaderPageActivity)object, view);
  }

  private final void navigateToItems(View view) {
    SettingsFragment fragment = (SettingsFragment)this.target;
    SettingsFragment.Companion companion = SettingsFragment.Companion;
    SettingsFragmentDirections.Companion companion2 = SettingsFragmentDirections.Companion;
    // The action id decides the destination; the steps after it match the other settings
    // listeners, so the same shared-element transition plays.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.toItemsFragment);
    View headerView = fragment.getBinding().headerView;
    String string = fragment.getBinding().headerView.getTransitionName();
    Pair<View, String> pair = new Pair<>(headerView, string);
    TextView titleView = fragment.getBinding().titleView;
    String string2 = fragment.getBinding().titleView.getTransitionName();
    Pair<View, String> pair2 = new Pair<>(titleView, string2);
    View backgroundView = fragment.getBinding().backgroundView;
    String string3 = fragment.getBinding().backgroundView.getTransitionName();
    Pair<View, String> pair3 = new Pair<>(backgroundView, string3);
    ScrollView scrollView = fragment.getBinding().scrollView;
    String string4 = fragment.getBinding().scrollView.getTransitionName();
    FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pair, pair2, pair3,
        new Pair<>(scrollView, string4));
    // Passing the extras with the action lets the navigator register the four views as shared
    // elements for this one navigation.
    fragment.getNavController().navigate(directions, extras);
  }
}
