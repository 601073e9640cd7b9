/*
 * Turns the fragment_taxes layout into a holder of its toolbar views, swipe-refresh container and
 * list. bind finds five child views by id, casts the root, and passes that root twice, as rootView
 * and taxesContent. inflate only builds the tree and delegates to bind, which either returns every
 * view or throws naming the first one it lacks.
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
 * Binding for fragment_taxes: the VAT rates list.
 */
public final class FragmentTaxesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addTax;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final RecyclerView taxes;

  /**
   * Same object as rootView; bind passes the cast root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout taxesContent;

  @NonNull
  public final ImageView taxesToolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentTaxesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addTax, @NonNull SwipeRefreshLayout content, @NonNull RecyclerView taxes, @NonNull CoordinatorLayout taxesContent, @NonNull ImageView taxesToolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addTax = addTax;
    this.content = content;
    this.taxes = taxes;
    this.taxesContent = taxesContent;
    this.taxesToolbarBack = taxesToolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from the parent without
    // attaching it yet.
    View root = inflater.inflate(R.layout.fragment_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentTaxesBinding bind(@NonNull View rootView) {
    // Tracks the id last tried, so the throw below names the view that broke the chain.
    int id;
    // The nested ifs reach the return only when all five lookups succeed; any null falls through
    // to the throw with id still set to that view, e.g. a missing list leaves id at R.id.taxes.
    id = R.id.taxesToolbarBack;
    ImageView taxesToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (taxesToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addTax;
        ImageView addTax = ViewBindings.findChildViewById(rootView, id);
        if (addTax != null) {
          id = R.id.content;
          SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
          if (content != null) {
            id = R.id.taxes;
            RecyclerView taxes = ViewBindings.findChildViewById(rootView, id);
            if (taxes != null) {
              // The root is cast, not looked up, so a top view that is not a CoordinatorLayout
              // throws ClassCastException here instead of the missing-view message.
              return new FragmentTaxesBinding((CoordinatorLayout) rootView, addTax, content, taxes, (CoordinatorLayout) rootView, taxesToolbarBack, toolbarTitle);
            }
          }
        }
      }
    }
    // The resource's full package:type/entry name goes into the message so the missing id is
    // identified exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
