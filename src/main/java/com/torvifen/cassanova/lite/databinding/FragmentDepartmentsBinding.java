/*
 * Gives callers typed references to the views of fragment_departments: a back icon, a title, an
 * add icon, a SwipeRefreshLayout and a RecyclerView. inflate inflates the layout and passes its
 * root to bind. bind looks up five descendant IDs in a fixed order and casts the root once for the
 * remaining fields. The cast root fills both rootView and departmentsContent, so those two fields
 * are always the same object.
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
 * Binding for fragment_departments: the departments list.
 */
public final class FragmentDepartmentsBinding implements ViewBinding {
  /**
   * Refers to the same object as departmentsContent, because bind passes the cast root into both
   * slots.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addDepartment;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final CoordinatorLayout departmentsContent;

  @NonNull
  public final ImageView departmentsToolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * addDepartment and departmentsToolbarBack are both ImageViews, and rootView and
   * departmentsContent are both CoordinatorLayouts, so swapping either pair here or in bind's call
   * would compile and still bind the wrong view.
   */
  public FragmentDepartmentsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addDepartment, @NonNull SwipeRefreshLayout content, @NonNull RecyclerView departments, @NonNull CoordinatorLayout departmentsContent, @NonNull ImageView departmentsToolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addDepartment = addDepartment;
    this.content = content;
    this.departments = departments;
    this.departmentsContent = departmentsContent;
    this.departmentsToolbarBack = departmentsToolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because of the manual
   * addView below.
   */
  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root correct layout params without
    // attaching it, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
    // The last ID assigned is the one the exception names, so the order of the assignments below
    // decides which missing view gets reported.
    int id;
    id = R.id.departmentsToolbarBack;
    ImageView departmentsToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (departmentsToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addDepartment;
        ImageView addDepartment = ViewBindings.findChildViewById(rootView, id);
        if (addDepartment != null) {
          id = R.id.content;
          SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
          if (content != null) {
            id = R.id.departments;
            RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
            if (departments != null) {
              // A root that is not a CoordinatorLayout makes this cast throw ClassCastException,
              // even though all five lookups succeeded.
              return new FragmentDepartmentsBinding((CoordinatorLayout) rootView, addDepartment, content, departments, (CoordinatorLayout) rootView, departmentsToolbarBack, toolbarTitle);
            }
          }
        }
      }
    }
    // For example, if the three toolbar views are present but content is not, id holds
    // R.id.content and the message ends in "<package>:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
