/*
 * One click listener class serves two unrelated targets, chosen by an integer passed with the
 * target at construction. Variant 0 expects a SettingsFragment and navigates to the payment
 * devices screen with four shared-element views. Every other variant expects a
 * MessageComposerAttachmentMenu and forwards the camera menu item to that menu's callback. The
 * target is stored as a plain Object and cast inside each action, so pairing a variant with the
 * wrong target type fails with a ClassCastException only when the view is clicked.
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
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.composer.MessageComposerAttachmentMenu;

public final class ComposerClickListener implements View.OnClickListener {
  // Selects which of the grouped actions this instance runs.
  public final int variant;

  /**
   * Held untyped so one class can wrap either target; its real type must match the variant.
   */
  public final Object target;

  public ComposerClickListener(Object target, int variant) {
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int variant = this.variant;
    Object object = this.target;
    // The default branch comes first in the source, but the switch still matches 0 exactly; case 0
    // is empty and leaves the switch to reach the navigation call below it.
    switch (variant) {
      default: {
        this.openCamera(view);
        return;
      }
      case 0: 
    }
    this.navigateToPaymentDevices(view);
  }

  private void navigateToPaymentDevices(View view) {
    SettingsFragment fragment = (SettingsFragment)this.target;
    SettingsFragment.Companion companion = SettingsFragment.Companion;
    SettingsFragmentDirections.Companion companion2 = SettingsFragmentDirections.Companion;
    // Only this action id differs from the other settings navigation listeners; the header, title,
    // background and scroll pairs built next are the same.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.toPaymentDevicesFragment);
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
    fragment.getNavController().navigate(directions, extras);
  }

  private void openCamera(View view) {
    Function1 function1 = ((MessageComposerAttachmentMenu)this.target).a;
    // When the menu has no callback set, the click does nothing.
    if (function1 != null) {
      function1.invoke(rt.e.menu_item_camera);
    }
  }
}
