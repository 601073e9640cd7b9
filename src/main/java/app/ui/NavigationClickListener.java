/*
 * Click listener class covering two targets selected by a variant number. Variant 0 treats the
 * target as a SettingsFragment and navigates to the departments screen. It passes the header,
 * title, background and scroll views as shared elements under their existing transition names. Any
 * other variant casts the target to xu.c and calls invoke on its h field.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment;
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragmentDirections;
import kotlin.Pair;

import zendesk.ui.android.conversations.cell.ConversationCellView;

public final class NavigationClickListener implements View.OnClickListener {
  // Selects which of the grouped actions this instance runs.
  public final int variant;

  public final Object target;

  public NavigationClickListener(Object target, int variant) {
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int variant = this.variant;
    Object object = this.target;
    // Only 0 is matched; any other value falls through to the conversation click after the switch,
    // so a new variant needs its own case here.
    switch (variant) {
      case 0: {
        this.navigateToDepartments(view);
        return;
      }
    }
    this.onConversationClick(view);
  }

  private final void navigateToDepartments(View view) {
    SettingsFragment fragment = (SettingsFragment)this.target;
    SettingsFragment.Companion companion = SettingsFragment.Companion;
    SettingsFragmentDirections.Companion companion2 = SettingsFragmentDirections.Companion;
    // Only this action id differs from the other settings navigation listeners; the shared-element
    // setup that follows is the same.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.toDepartmentsFragment);
    View headerView = fragment.getBinding().headerView;
    // Transition names are read from the views at click time; a view with no name yields a pair
    // holding null.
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
    fragment.getNavController().navigate(directions, extras);
  }

  private final void onConversationClick(View view) {
    int stable = ConversationCellView.$stable;
    ((xu.c)this.target).h.invoke();
  }
}
