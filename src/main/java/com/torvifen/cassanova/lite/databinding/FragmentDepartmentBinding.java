package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_department: a department's form: description, VAT rate, sales type and amount limit.
 */
public final class FragmentDepartmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ImageView departmentToolbarBack;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText limit;

  @NonNull
  public final TextInputLayout limitLayout;

  @NonNull
  public final MaterialAutoCompleteTextView salesType;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialAutoCompleteTextView tax;

  public FragmentDepartmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel, @NonNull ImageView departmentToolbarBack, @NonNull TextInputEditText description, @NonNull TextInputEditText limit, @NonNull TextInputLayout limitLayout, @NonNull MaterialAutoCompleteTextView salesType, @NonNull MaterialButton save, @NonNull MaterialAutoCompleteTextView tax) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.departmentToolbarBack = departmentToolbarBack;
    this.description = description;
    this.limit = limit;
    this.limitLayout = limitLayout;
    this.salesType = salesType;
    this.save = save;
    this.tax = tax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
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
                    return new FragmentDepartmentBinding((LinearLayout) rootView, cancel, departmentToolbarBack, description, limit, limitLayout, salesType, save, tax);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
