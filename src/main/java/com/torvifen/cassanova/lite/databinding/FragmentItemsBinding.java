/*
 * Binds the items list screen: a toolbar back image and title, an add image, a dropdown field
 * named layout, a swipe-refresh container and the RecyclerView, all under a CoordinatorLayout
 * root. inflate produces the tree, attaches it if asked and passes the root to bind, which
 * resolves six children in a fixed order and builds the binding. itemsContent is not a separate
 * view: bind hands in the root for both rootView and itemsContent.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_items: the items list, filtered by category.
 */
public final class FragmentItemsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addItem;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final RecyclerView items;

  /**
   * Always the same object as rootView when built by bind, because bind passes the root for both.
   */
  @NonNull
  public final CoordinatorLayout itemsContent;

  @NonNull
  public final ImageView itemsToolbarBack;

  @NonNull
  public final MaterialAutoCompleteTextView layout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigns only; the identity of rootView and itemsContent comes from bind, not from this
   * constructor.
   */
  public FragmentItemsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addItem, @NonNull SwipeRefreshLayout content, @NonNull RecyclerView items, @NonNull CoordinatorLayout itemsContent, @NonNull ImageView itemsToolbarBack, @NonNull MaterialAutoCompleteTextView layout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.content = content;
    this.items = items;
    this.itemsContent = itemsContent;
    this.itemsToolbarBack = itemsToolbarBack;
    this.layout = layout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params come from the layout alone and the caller attaches the
   * root itself.
   */
  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to shape layout params; addView attaches when
   * attachToParent is true, which then requires a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentItemsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; e.g. if itemsToolbarBack and toolbarTitle are found but
    // addItem is not, the nested ifs exit with id equal to R.id.addItem, and only that name is
    // reported.
    int id;
    id = R.id.itemsToolbarBack;
    ImageView itemsToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (itemsToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addItem;
        ImageView addItem = ViewBindings.findChildViewById(rootView, id);
        if (addItem != null) {
          id = R.id.layout;
          MaterialAutoCompleteTextView layout = ViewBindings.findChildViewById(rootView, id);
          if (layout != null) {
            id = R.id.content;
            SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
              id = R.id.items;
              RecyclerView items = ViewBindings.findChildViewById(rootView, id);
              if (items != null) {
                // The root is cast to CoordinatorLayout only here, for both rootView and
                // itemsContent; a root of another type yields ClassCastException.
                return new FragmentItemsBinding((CoordinatorLayout) rootView, addItem, content, items, (CoordinatorLayout) rootView, itemsToolbarBack, layout, toolbarTitle);
              }
            }
          }
        }
      }
    }
    // Builds the readable resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
