/*
 * Click listener whose kind selects the target fragment. Kind 0 sizes and shows a popup below an
 * anchor in HomeItemsFragment. Any other kind navigates from SettingsFragment to the company-name
 * screen with shared-element transitions.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment;
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment;

import kotlin.Pair;
import kotlin.reflect.KProperty;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BaseScreenFragment fragment;

    public NavigationClickListener2(BaseScreenFragment baseScreenFragment, int i) {
        this.kind = i;
        this.fragment = baseScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseScreenFragment baseScreenFragment = this.fragment;
        switch (i) {
            case 0:
                // A fragment that is not of the type matching the kind throws ClassCastException.
                HomeItemsFragment homeItemsFragment = (HomeItemsFragment) baseScreenFragment;
                KProperty<Object>[] kPropertyArr = HomeItemsFragment.delegatedProperties;
                Rect rect = new Rect();
                homeItemsFragment.getBinding().popupAnchor.getWindowVisibleDisplayFrame(rect);
                Rect rect2 = new Rect();
                homeItemsFragment.getBinding().popupAnchor.getGlobalVisibleRect(rect2);
                // The height is the space between the anchor's bottom edge and the bottom of the
                // visible window. For example, a visible frame bottom of 1800 and an anchor bottom
                // of 600 give a 1200-pixel popup, so the popup stops above the keyboard or
                // navigation bar.
                int height = rect.bottom - rect2.bottom;
                // The popup comes from a lazy value, so the same PopupWindow is resized and reused
                // on every click.
                PopupWindow popupWindow = (PopupWindow) homeItemsFragment.lastProductLazy.getValue();
                popupWindow.setHeight(height);
                ((PopupWindow) homeItemsFragment.lastProductLazy.getValue()).showAsDropDown(homeItemsFragment.getBinding().popupAnchor);
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) baseScreenFragment;
                SettingsFragment.Companion companion = SettingsFragment.Companion;
                ActionOnlyNavDirections companyNameFragment = new ActionOnlyNavDirections(R.id.toCompanyNameFragment);
                View transitionContainer = settingsFragment.getBinding().transitionContainer;
                // Each Pair maps a view to its own transition name, so the destination must use
                // the same names for the shared-element transitions to match.
                Pair pair = new Pair(transitionContainer, settingsFragment.getBinding().transitionContainer.getTransitionName());
                TextView transitionTitle = settingsFragment.getBinding().transitionTitle;
                Pair pair2 = new Pair(transitionTitle, settingsFragment.getBinding().transitionTitle.getTransitionName());
                View transitionBackground = settingsFragment.getBinding().transitionBackground;
                Pair pair3 = new Pair(transitionBackground, settingsFragment.getBinding().transitionBackground.getTransitionName());
                ScrollView scrollView = settingsFragment.getBinding().scrollView;
                // Four views are shared: the container, title, background and scroll view.
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pair, pair2, pair3, new Pair(scrollView, settingsFragment.getBinding().scrollView.getTransitionName()));
                settingsFragment.getNavController().navigate(companyNameFragment, extras);
                return;
        }
    }
}
