/*
 * Gives callers typed references to the views of the fragment_customers_organizations layout, so
 * they need no findViewById lookups of their own. An instance comes from inflate, which inflates
 * the layout and passes its root to bind, or from bind called directly on a root that is already
 * inflated. bind resolves five descendant views by ID, checking each one in turn, and casts the
 * root itself. That one cast root fills both rootView and coordinator, so the two fields always
 * refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_customers_organizations: the customers' or organizations' list.
 */
public final class FragmentCustomersOrganizationsBinding implements ViewBinding {
  /**
   * Refers to the same object as coordinator, because bind passes the cast root into both
   * constructor slots.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  public FragmentCustomersOrganizationsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView actionIcon, @NonNull CoordinatorLayout coordinator, @NonNull ImageView navigationIcon, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.coordinator = coordinator;
    this.navigationIcon = navigationIcon;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomersOrganizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because the attach
   * step below calls parent.addView.
   */
  @NonNull
  public static FragmentCustomersOrganizationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent only to build layout params for the root; attachToRoot
    // stays false and the attach is done by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_customers_organizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentCustomersOrganizationsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup fails the same variable names that
    // view in the exception.
    int id;
    id = R.id.navigationIcon;
    // findChildViewById searches below rootView, so the root is never matched by these lookups and
    // is obtained only by the cast further down.
    ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
    if (navigationIcon != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.actionIcon;
        ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionIcon != null) {
          id = R.id.swipeRefresh;
          SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
          if (swipeRefresh != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
              // The root must itself be a CoordinatorLayout, or this cast throws
              // ClassCastException instead of the missing-view exception.
              return new FragmentCustomersOrganizationsBinding((CoordinatorLayout) rootView, actionIcon, (CoordinatorLayout) rootView, navigationIcon, recyclerView, swipeRefresh, title);
            }
          }
        }
      }
    }
    // For example, if navigationIcon and title are found but actionIcon is not, id still holds
    // R.id.actionIcon and the message ends in "<package>:id/actionIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
