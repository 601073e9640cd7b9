/*
 * Gives callers typed references to the department form in fragment_department: two text inputs,
 * two drop-down fields, three of the input layouts that wrap fields, a back icon, and the cancel
 * and save buttons. inflate inflates the layout and passes its root to bind. bind checks eleven
 * descendant IDs one at a time and fails on the first that is absent. It then casts the root once
 * and uses it for both rootView and coordinator. Lookups follow a fixed order, so when several
 * views are missing, only the first in that order is reported.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_department: a department's form: description, VAT rate, sales type and amount limit,
 * with the fields' layouts that show their errors; the root CoordinatorLayout is both rootView and coordinator.
 */
public final class FragmentDepartmentBinding implements ViewBinding {
  /**
   * Refers to the same object as coordinator; bind casts the root once and passes that one
   * reference for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ImageView departmentToolbarBack;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText limit;

  /**
   * The input layout around limit, kept separately from the limit text field itself.
   */
  @NonNull
  public final TextInputLayout limitLayout;

  @NonNull
  public final MaterialAutoCompleteTextView salesType;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialAutoCompleteTextView tax;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputLayout taxLayout;

  @NonNull
  public final TextInputLayout salesTypeLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Arguments are matched by position, and several of them share a type: two MaterialButtons,
   * three TextInputLayouts and two MaterialAutoCompleteTextViews. Swapping two arguments of the
   * same type would still compile but would bind the wrong view, so any change must keep this
   * order and bind's call in step.
   */
  public FragmentDepartmentBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton cancel, @NonNull ImageView departmentToolbarBack, @NonNull TextInputEditText description, @NonNull TextInputEditText limit, @NonNull TextInputLayout limitLayout, @NonNull MaterialAutoCompleteTextView salesType, @NonNull MaterialButton save, @NonNull MaterialAutoCompleteTextView tax, @NonNull TextInputLayout descriptionLayout, @NonNull TextInputLayout taxLayout, @NonNull TextInputLayout salesTypeLayout, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.departmentToolbarBack = departmentToolbarBack;
    this.description = description;
    this.limit = limit;
    this.limitLayout = limitLayout;
    this.salesType = salesType;
    this.save = save;
    this.tax = tax;
    this.descriptionLayout = descriptionLayout;
    this.taxLayout = taxLayout;
    this.salesTypeLayout = salesTypeLayout;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because the attach
   * step calls parent.addView on it.
   */
  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses the parent only for layout params and returns
    // the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentDepartmentBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so a failed lookup leaves it pointing at
    // exactly the missing view.
    int id;
    id = R.id.departmentToolbarBack;
    ImageView departmentToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (departmentToolbarBack != null) {
      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        id = R.id.tax;
        MaterialAutoCompleteTextView tax = ViewBindings.findChildViewById(rootView, id);
        if (tax != null) {
          id = R.id.salesType;
          MaterialAutoCompleteTextView salesType = ViewBindings.findChildViewById(rootView, id);
          if (salesType != null) {
            // limitLayout is looked up before limit, so if both are missing the error names
            // limitLayout.
            id = R.id.limitLayout;
            TextInputLayout limitLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitLayout != null) {
              id = R.id.limit;
              TextInputEditText limit = ViewBindings.findChildViewById(rootView, id);
              if (limit != null) {
                id = R.id.cancel;
                MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                  id = R.id.save;
                  MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                  if (save != null) {
                    // descriptionLayout, taxLayout and salesTypeLayout are checked only after both
                    // buttons have been found, so a missing layout is reported only if every
                    // earlier view is present.
                    id = R.id.descriptionLayout;
                    TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionLayout != null) {
                      id = R.id.taxLayout;
                      TextInputLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
                      if (taxLayout != null) {
                        id = R.id.salesTypeLayout;
                        TextInputLayout salesTypeLayout = ViewBindings.findChildViewById(rootView, id);
                        if (salesTypeLayout != null) {
                          // The root must be a CoordinatorLayout, or this cast throws
                          // ClassCastException after all eleven lookups have already passed.
                          CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                          return new FragmentDepartmentBinding(coordinator, cancel, departmentToolbarBack, description, limit, limitLayout, salesType, save, tax, descriptionLayout, taxLayout, salesTypeLayout, coordinator);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if every view up to save is found but descriptionLayout is not, id still holds
    // R.id.descriptionLayout and the message ends in "<package>:id/descriptionLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
