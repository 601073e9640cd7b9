/*
 * Holds typed references to the home items layout's views, so callers never search the tree
 * themselves. Control runs inflate, then bind, then the constructor: inflate builds the view tree
 * and attaches it only on request, and bind resolves each required child by id before the
 * constructor stores them in final fields. The binding keeps no state beyond those references, and
 * getRoot hands the top LinearLayout back to the host.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_home_items: the items grid with the category picker and the last product added.
 */
public final class FragmentHomeItemsBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to LinearLayout, so it is the same object the
   * caller inflated.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final FrameLayout itemsContainer;

  @NonNull
  public final LinearLayout lastProduct;

  @NonNull
  public final ImageButton lastProductDel;

  @NonNull
  public final TextView lastProductEmpty;

  @NonNull
  public final LinearLayout layCategories;

  @NonNull
  public final TextView txtLastProductDescription;

  @NonNull
  public final TextView txtLastProductPrice;

  public FragmentHomeItemsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView items, @NonNull FrameLayout itemsContainer, @NonNull LinearLayout lastProduct, @NonNull ImageButton lastProductDel, @NonNull TextView lastProductEmpty, @NonNull LinearLayout layCategories, @NonNull TextView txtLastProductDescription, @NonNull TextView txtLastProductPrice) {
    this.rootView = rootView;
    this.items = items;
    this.itemsContainer = itemsContainer;
    this.lastProduct = lastProduct;
    this.lastProductDel = lastProductDel;
    this.lastProductEmpty = lastProductEmpty;
    this.layCategories = layCategories;
    this.txtLastProductDescription = txtLastProductDescription;
    this.txtLastProductPrice = txtLastProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from a container and nothing is attached;
   * the caller adds getRoot() to its own view tree.
   */
  @NonNull
  public static FragmentHomeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false so layout params can be built from it, and
   * addView attaches only when asked; with attachToParent true the parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view error is thrown with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentHomeItemsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the code after the nested ifs can name the view that
    // failed; e.g. if layCategories is found but lastProduct is not, id still equals
    // R.id.lastProduct when the exception is built, and the later six lookups never run.
    int id;
    id = R.id.layCategories;
    // findChildViewById searches the root's descendants, so this view must sit under the root; a
    // view of another type under this id fails with ClassCastException at the assignment rather
    // than with the missing-view message.
    LinearLayout layCategories = ViewBindings.findChildViewById(rootView, id);
    if (layCategories != null) {
      id = R.id.lastProduct;
      LinearLayout lastProduct = ViewBindings.findChildViewById(rootView, id);
      if (lastProduct != null) {
        id = R.id.txtLastProductDescription;
        TextView txtLastProductDescription = ViewBindings.findChildViewById(rootView, id);
        if (txtLastProductDescription != null) {
          id = R.id.txtLastProductPrice;
          TextView txtLastProductPrice = ViewBindings.findChildViewById(rootView, id);
          if (txtLastProductPrice != null) {
            id = R.id.lastProductDel;
            ImageButton lastProductDel = ViewBindings.findChildViewById(rootView, id);
            if (lastProductDel != null) {
              id = R.id.lastProductEmpty;
              TextView lastProductEmpty = ViewBindings.findChildViewById(rootView, id);
              if (lastProductEmpty != null) {
                id = R.id.items;
                RecyclerView items = ViewBindings.findChildViewById(rootView, id);
                if (items != null) {
                  id = R.id.itemsContainer;
                  FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
                  if (itemsContainer != null) {
                    // The root itself is cast to LinearLayout only here, after all eight children
                    // are found; a root of another type fails with ClassCastException, not with
                    // the missing-view error.
                    return new FragmentHomeItemsBinding((LinearLayout) rootView, items, itemsContainer, lastProduct, lastProductDel, lastProductEmpty, layCategories, txtLastProductDescription, txtLastProductPrice);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
