/*
 * Gives the item form's code typed handles on its text fields, dropdowns, buttons and toolbar back
 * image. inflate creates the tree from the layout, attaches it to a parent only on request, and
 * hands the root to bind, which finds each required child in a fixed order and builds the binding.
 * The coordinator field is never looked up by id: bind passes the same root object for it, so any
 * code that uses coordinator is working on the root itself.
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
 * Binding for fragment_item: an item's form: description, price, department and category; the root
 * CoordinatorLayout is both rootView and coordinator.
 */
public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialAutoCompleteTextView category;

  /**
   * Taken from the root rather than from a child lookup, so it is identical to rootView; giving
   * the layout a root of another type would break both casts in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialAutoCompleteTextView department;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final ImageView itemToolbarBack;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final MaterialButton save;

  /**
   * Assigns the ten references without checks; nothing here makes rootView and coordinator the
   * same view, and only bind's call guarantees that they are.
   */
  public FragmentItemBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton cancel, @NonNull MaterialAutoCompleteTextView category, @NonNull CoordinatorLayout coordinator, @NonNull MaterialAutoCompleteTextView department, @NonNull TextInputEditText description, @NonNull ImageView itemToolbarBack, @NonNull TextInputEditText price, @NonNull TextInputLayout priceLayout, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.category = category;
    this.coordinator = coordinator;
    this.department = department;
    this.description = description;
    this.itemToolbarBack = itemToolbarBack;
    this.price = price;
    this.priceLayout = priceLayout;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to its own
   * container.
   */
  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach false lets it derive layout params from the parent;
   * addView then attaches only on request, and a true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    // id follows the lookup order, itemToolbarBack first and save last, so only the first gap is
    // reported: with description present but priceLayout absent, the throw names R.id.priceLayout
    // even if price, department and the rest are missing too.
    int id;
    id = R.id.itemToolbarBack;
    // A view under this id that is not an ImageView fails with ClassCastException at this
    // assignment instead of reaching the missing-view message.
    ImageView itemToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (itemToolbarBack != null) {
      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        id = R.id.priceLayout;
        TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
        if (priceLayout != null) {
          id = R.id.price;
          TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
          if (price != null) {
            id = R.id.department;
            MaterialAutoCompleteTextView department = ViewBindings.findChildViewById(rootView, id);
            if (department != null) {
              id = R.id.category;
              MaterialAutoCompleteTextView category = ViewBindings.findChildViewById(rootView, id);
              if (category != null) {
                id = R.id.cancel;
                MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                  id = R.id.save;
                  MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                  if (save != null) {
                    // The root is cast to CoordinatorLayout twice, once for rootView and once for
                    // coordinator; a root of another type fails here with ClassCastException,
                    // after every child lookup has already passed.
                    return new FragmentItemBinding((CoordinatorLayout) rootView, cancel, category, (CoordinatorLayout) rootView, department, description, itemToolbarBack, price, priceLayout, save);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName yields the package:type/entry form, and that name is what goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
