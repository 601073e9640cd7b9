/*
 * Binds the categories screen: inflate builds the layout, and bind finds the back button, title,
 * add button, refresh layout and list by id, then stores them with the root. The root
 * CoordinatorLayout fills two fields, rootView and categoriesContent. Lookups run in a fixed
 * order, and the first one that fails ends binding with a NullPointerException naming that view's
 * resource name.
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
 * Binding for fragment_categories: the categories list.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addCategory;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final CoordinatorLayout categoriesContent;

  @NonNull
  public final ImageView categoriesToolbarBack;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentCategoriesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addCategory, @NonNull RecyclerView categories, @NonNull CoordinatorLayout categoriesContent, @NonNull ImageView categoriesToolbarBack, @NonNull SwipeRefreshLayout content, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addCategory = addCategory;
    this.categories = categories;
    this.categoriesContent = categoriesContent;
    this.categoriesToolbarBack = categoriesToolbarBack;
    this.content = content;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back. With attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which view is named when several are missing: the back button is checked
    // first and the list last.
    id = R.id.categoriesToolbarBack;
    ImageView categoriesToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (categoriesToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addCategory;
        ImageView addCategory = ViewBindings.findChildViewById(rootView, id);
        if (addCategory != null) {
          // content is a SwipeRefreshLayout found among the root's descendants, separate from the
          // root itself.
          id = R.id.content;
          SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
          if (content != null) {
            id = R.id.categories;
            RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
            if (categories != null) {
              // The root is cast twice, to fill rootView and categoriesContent, because
              // findChildViewById searches only below the root and never returns the root itself.
              // A root that is not a CoordinatorLayout throws ClassCastException.
              return new FragmentCategoriesBinding((CoordinatorLayout) rootView, addCategory, categories, (CoordinatorLayout) rootView, categoriesToolbarBack, content, toolbarTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
