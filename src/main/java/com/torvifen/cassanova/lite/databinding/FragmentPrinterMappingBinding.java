/*
 * Wraps the inflated printer-mapping layout in one typed, final field per view: the toolbar back,
 * save and title, the header, the mapping list and the action button. Either inflate overload
 * builds the view tree and passes it to bind. bind searches for all six child views in a fixed
 * order and builds the binding only when every one is found; the constructor can also be called
 * directly with views obtained elsewhere.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_printer_mapping: a printer's mapping of departments or payments.
 */
public final class FragmentPrinterMappingBinding implements ViewBinding {
  /**
   * The layout's top-level view and the one getRoot returns. bind casts it from its argument
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView mappingList;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSave;

  @NonNull
  public final TextView toolbarTitle;

  public FragmentPrinterMappingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView headerTitle, @NonNull RecyclerView mappingList, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarSave, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerTitle = headerTitle;
    this.mappingList = mappingList;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterMappingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterMappingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. false stops the
    // inflater from attaching, so it returns the layout's own root rather than the parent, and
    // that root is what bind needs. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_printer_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentPrinterMappingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null it still holds that
    // view's ID. For example, if toolbarTitle is absent, the nest exits with id equal to
    // R.id.toolbarTitle, and the four later lookups never run.
    int id;
    id = R.id.toolbarBack;
    ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (toolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.toolbarSave;
        ImageView toolbarSave = ViewBindings.findChildViewById(rootView, id);
        if (toolbarSave != null) {
          id = R.id.headerTitle;
          TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
          if (headerTitle != null) {
            id = R.id.mappingList;
            RecyclerView mappingList = ViewBindings.findChildViewById(rootView, id);
            if (mappingList != null) {
              id = R.id.actionButton;
              MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
              if (actionButton != null) {
                // Reached only after all six lookups succeed. The cast throws ClassCastException
                // if the root is not a LinearLayout.
                return new FragmentPrinterMappingBinding((LinearLayout) rootView, actionButton, headerTitle, mappingList, toolbarBack, toolbarSave, toolbarTitle);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID left in id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
