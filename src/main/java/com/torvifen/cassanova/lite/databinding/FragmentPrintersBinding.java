/*
 * Gives the printers screen one typed field per view it uses: the back and add-printer icons, the
 * title, the refreshable content area and the printers list. The inflate overloads build the tree
 * and pass it to bind. bind searches for five child views in order and throws, naming the first
 * one missing. The root fills two fields, so only five of the six views are searched for.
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
 * Binding for fragment_printers: the printers list.
 */
public final class FragmentPrintersBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot and also stored as printersContent.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addPrinter;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final RecyclerView printers;

  /**
   * Same object as rootView, because bind passes the cast root for both. This view is never
   * searched for and so can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout printersContent;

  @NonNull
  public final ImageView printersToolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentPrintersBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addPrinter, @NonNull SwipeRefreshLayout content, @NonNull RecyclerView printers, @NonNull CoordinatorLayout printersContent, @NonNull ImageView printersToolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addPrinter = addPrinter;
    this.content = content;
    this.printers = printers;
    this.printersContent = printersContent;
    this.printersToolbarBack = printersToolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root itself. Attaching is then done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_printers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentPrintersBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. For example, when addPrinter is absent, the nest
    // unwinds with id equal to R.id.addPrinter, and the content and printers lookups are skipped.
    int id;
    id = R.id.printersToolbarBack;
    ImageView printersToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (printersToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addPrinter;
        ImageView addPrinter = ViewBindings.findChildViewById(rootView, id);
        if (addPrinter != null) {
          id = R.id.content;
          SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
          if (content != null) {
            id = R.id.printers;
            RecyclerView printers = ViewBindings.findChildViewById(rootView, id);
            if (printers != null) {
              // Both CoordinatorLayout casts apply to the same root, and either throws
              // ClassCastException if the root is another type.
              return new FragmentPrintersBinding((CoordinatorLayout) rootView, addPrinter, content, printers, (CoordinatorLayout) rootView, printersToolbarBack, toolbarTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
