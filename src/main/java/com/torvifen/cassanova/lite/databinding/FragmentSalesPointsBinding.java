/*
 * Binds the sales-points screen, whose root is itself a SwipeRefreshLayout holding a RecyclerView.
 * inflate builds the tree and bind searches only for the list. The root is cast and stored twice,
 * as rootView and as salesPointsLoading.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_sales_points: the account's sales points to choose from.
 */
public final class FragmentSalesPointsBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, so driving its refresh state acts on the whole screen's root. bind
   * never searches for it, so its absence cannot be reported.
   */
  @NonNull
  public final SwipeRefreshLayout salesPointsLoading;

  @NonNull
  public final RecyclerView salesPointsRecyclerView;

  public FragmentSalesPointsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout salesPointsLoading, @NonNull RecyclerView salesPointsRecyclerView) {
    this.rootView = rootView;
    this.salesPointsLoading = salesPointsLoading;
    this.salesPointsRecyclerView = salesPointsRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_sales_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentSalesPointsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.salesPointsRecyclerView;
    // A null result falls through to the exception, whose message names salesPointsRecyclerView.
    RecyclerView salesPointsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (salesPointsRecyclerView != null) {
      // The cast throws ClassCastException if the layout root is not a SwipeRefreshLayout.
      return new FragmentSalesPointsBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, salesPointsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
