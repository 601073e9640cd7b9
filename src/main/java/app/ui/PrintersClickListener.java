/*
 * Navigates from the settings screen to the printers screen on click, carrying four views along as
 * shared elements. The handler builds an action-only direction from the toPrintersFragment id and
 * pairs the header, title, background and scroll views with their current transition names. It
 * then passes both to the fragment's nav controller.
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

public final class PrintersClickListener
implements View.OnClickListener {
  public final SettingsFragment fragment;

  public PrintersClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.Companion companion = SettingsFragment.Companion;
    SettingsFragmentDirections.Companion companion2 = SettingsFragmentDirections.Companion;
    // An action-only direction carries no arguments, so the printers screen receives nothing
    // beyond the navigation itself.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.toPrintersFragment);
    SettingsFragment fragment = this.fragment;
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
    // The pairs must match transition names on the destination's views for the shared elements to
    // animate.
    FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pair, pair2, pair3,
        new Pair<>(scrollView, string4));
    // The binding is read at click time, so the views used are those of the fragment's current
    // view.
    fragment.getNavController().navigate(directions, extras);
  }
}
