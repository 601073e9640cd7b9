/*
 * Gives callers typed references to the views of fragment_documents: toolbar icons and a title, a
 * period drop-down, a search field, a TabLayout, a ViewPager, a SwipeRefreshLayout and a
 * CoordinatorLayout. inflate inflates the layout and passes its root to bind. bind finds nine
 * descendant views by ID in a fixed order and casts the root. Unlike the coordinator, which is a
 * separate descendant found by ID, the ConstraintLayout root fills both rootView and
 * documentsConstraintLayout.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_documents: the documents tab: period and text filters over the tabbed document lists.
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  /**
   * Refers to the same object as documentsConstraintLayout, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout documentsConstraintLayout;

  /**
   * A descendant found by its own ID, not the root, so it is a different object from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayout documentsLoading;

  @NonNull
  public final ImageView documentsToolbarBack;

  @NonNull
  public final ImageView documentsToolbarNext;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialAutoCompleteTextView period;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * documentsToolbarBack and documentsToolbarNext are both ImageViews, and rootView and
   * documentsConstraintLayout are both ConstraintLayouts, so the argument order must match bind's
   * call exactly.
   */
  public FragmentDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout documentsConstraintLayout, @NonNull CoordinatorLayout coordinator, @NonNull SwipeRefreshLayout documentsLoading, @NonNull ImageView documentsToolbarBack, @NonNull ImageView documentsToolbarNext, @NonNull ViewPager pager, @NonNull MaterialAutoCompleteTextView period, @NonNull TextInputEditText searchEditText, @NonNull TabLayout tabLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.documentsConstraintLayout = documentsConstraintLayout;
    this.coordinator = coordinator;
    this.documentsLoading = documentsLoading;
    this.documentsToolbarBack = documentsToolbarBack;
    this.documentsToolbarNext = documentsToolbarNext;
    this.pager = pager;
    this.period = period;
    this.searchEditText = searchEditText;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because the attach
   * step calls parent.addView.
   */
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root, with params from
    // the parent, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the exception at the end names whichever view failed
    // first.
    int id;
    id = R.id.documentsToolbarBack;
    ImageView documentsToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (documentsToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.documentsToolbarNext;
        ImageView documentsToolbarNext = ViewBindings.findChildViewById(rootView, id);
        if (documentsToolbarNext != null) {
          id = R.id.period;
          MaterialAutoCompleteTextView period = ViewBindings.findChildViewById(rootView, id);
          if (period != null) {
            id = R.id.searchEditText;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText != null) {
              id = R.id.tabLayout;
              TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
              if (tabLayout != null) {
                id = R.id.documentsLoading;
                SwipeRefreshLayout documentsLoading = ViewBindings.findChildViewById(rootView, id);
                if (documentsLoading != null) {
                  id = R.id.pager;
                  ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                  if (pager != null) {
                    // The coordinator is looked up last, so it is reported missing only if the
                    // other eight views were all found.
                    id = R.id.coordinator;
                    CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                    // The if has no braces, so the return is its only statement; when coordinator
                    // is null, control drops through the enclosing blocks to the throw with id
                    // still R.id.coordinator.
                    if (coordinator != null)
                    return new FragmentDocumentsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, coordinator, documentsLoading, documentsToolbarBack, documentsToolbarNext, pager, period, searchEditText, tabLayout, toolbarTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if the toolbar views and period are found but searchEditText is not, the
    // message ends in "<package>:id/searchEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
