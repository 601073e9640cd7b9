/*
 * Turns the search_panel layout into a holder of two drop-down fields, a value entry and three
 * buttons under a LinearLayout root. inflate builds the tree and hands it to bind, which finds six
 * views by id in a fixed order and either returns them all or throws naming the first one it
 * lacks. The root alone is stored without a lookup, by casting the view bind receives.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teamsystem.cassaessential.R;

/**
 * Binding for search_panel: the variation panel: discount or surcharge, by amount or percentage.
 */
public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final AutoCompleteTextView variationMode;

  @NonNull
  public final AutoCompleteTextView variationType;

  @NonNull
  public final EditText variationValue;

  /**
   * Parameters run in alphabetical order after rootView, not in lookup order, so a direct call
   * must match these names rather than the order bind finds them in.
   */
  public SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnReset, @NonNull AutoCompleteTextView variationMode, @NonNull AutoCompleteTextView variationType, @NonNull EditText variationValue) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.variationMode = variationMode;
    this.variationType = variationType;
    this.variationValue = variationValue;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and stays detached
   * for the caller to place.
   */
  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach false builds layout parameters for that parent
    // while keeping the tree detached until addView.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Left at the id of the lookup that failed, which the throw turns into a resource name.
    int id;
    // The lookup order decides the report: with btnReset and btnAdd both missing, the chain stops
    // at btnReset and the message names it.
    id = R.id.variationType;
    AutoCompleteTextView variationType = ViewBindings.findChildViewById(rootView, id);
    if (variationType != null) {
      id = R.id.variationMode;
      AutoCompleteTextView variationMode = ViewBindings.findChildViewById(rootView, id);
      if (variationMode != null) {
        id = R.id.variationValue;
        EditText variationValue = ViewBindings.findChildViewById(rootView, id);
        if (variationValue != null) {
          id = R.id.btnReset;
          MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
          if (btnReset != null) {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
              id = R.id.btnAdd;
              MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
              if (btnAdd != null) {
                // The root is cast, so a top view that is not a LinearLayout throws
                // ClassCastException here instead of the missing-view message.
                return new SearchPanelBinding((LinearLayout) rootView, btnAdd, btnCancel, btnReset, variationMode, variationType, variationValue);
              }
            }
          }
        }
      }
    }
    // The full package:type/entry name of the missing id goes into the message after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
