/*
 * Turns the fragment_tax layout into a typed holder of its views: inflate builds the view tree,
 * bind finds fourteen child views by id, and the constructor stores them as final fields that the
 * screen reads directly. bind either returns a complete binding or throws, so a binding made
 * through it never carries a null view. The root CoordinatorLayout is handed in twice, as rootView
 * and as coordinator, so both fields point to one object. Beyond these view references the class
 * holds no state.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binding for fragment_tax: a VAT rate's form: value, description, nature, ATECO code and print flags,
 * with the fields' layouts that show their errors; the root CoordinatorLayout is both rootView and coordinator.
 */
public final class FragmentTaxBinding implements ViewBinding {
  /**
   * The inflated tree's top view; getRoot returns it, and it is the same object as coordinator.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView ateco;

  @NonNull
  public final TextInputLayout atecoCodeLayout;

  @NonNull
  public final MaterialButton cancel;

  /**
   * The same object as rootView, since bind passes the cast root for both parameters; code using
   * either name reaches the one root layout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final MaterialAutoCompleteTextView nature;

  @NonNull
  public final TextInputLayout natureLayout;

  @NonNull
  public final CheckBox noFiscalPrint;

  @NonNull
  public final CheckBox noFiscalPrintMixed;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ImageView taxToolbarBack;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final CheckBox ventilazione;

  public FragmentTaxBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialAutoCompleteTextView ateco, @NonNull TextInputLayout atecoCodeLayout, @NonNull MaterialButton cancel, @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout, @NonNull MaterialAutoCompleteTextView nature, @NonNull TextInputLayout natureLayout, @NonNull CheckBox noFiscalPrint, @NonNull CheckBox noFiscalPrintMixed, @NonNull MaterialButton save, @NonNull ImageView taxToolbarBack, @NonNull TextInputEditText value, @NonNull TextInputLayout valueLayout, @NonNull CheckBox ventilazione) {
    this.rootView = rootView;
    this.ateco = ateco;
    this.atecoCodeLayout = atecoCodeLayout;
    this.cancel = cancel;
    this.coordinator = coordinator;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.nature = nature;
    this.natureLayout = natureLayout;
    this.noFiscalPrint = noFiscalPrint;
    this.noFiscalPrintMixed = noFiscalPrintMixed;
    this.save = save;
    this.taxToolbarBack = taxToolbarBack;
    this.value = value;
    this.valueLayout = valueLayout;
    this.ventilazione = ventilazione;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller adds it wherever it goes.
   */
  @NonNull
  public static FragmentTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static FragmentTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach false lets the inflater build the root's layout
    // parameters from that parent's type, while the tree stays unattached until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentTaxBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on a miss, and the block ends in a return, so falling
    // out of it always means a view is missing.
    missingId: {
      // The lookup order decides which view is reported when several are missing: with value and
      // save both absent, the chain stops at value and the message names it.
      id = R.id.taxToolbarBack;
      ImageView taxToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (taxToolbarBack == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.value;
      TextInputEditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.natureLayout;
      TextInputLayout natureLayout = ViewBindings.findChildViewById(rootView, id);
      if (natureLayout == null) {
        break missingId;
      }

      id = R.id.nature;
      MaterialAutoCompleteTextView nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
        break missingId;
      }

      id = R.id.atecoCodeLayout;
      TextInputLayout atecoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (atecoCodeLayout == null) {
        break missingId;
      }

      id = R.id.ateco;
      MaterialAutoCompleteTextView ateco = ViewBindings.findChildViewById(rootView, id);
      if (ateco == null) {
        break missingId;
      }

      id = R.id.noFiscalPrint;
      CheckBox noFiscalPrint = ViewBindings.findChildViewById(rootView, id);
      if (noFiscalPrint == null) {
        break missingId;
      }

      id = R.id.noFiscalPrintMixed;
      CheckBox noFiscalPrintMixed = ViewBindings.findChildViewById(rootView, id);
      if (noFiscalPrintMixed == null) {
        break missingId;
      }

      id = R.id.ventilazione;
      CheckBox ventilazione = ViewBindings.findChildViewById(rootView, id);
      if (ventilazione == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a CoordinatorLayout
      // fails here with ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      // The root goes in twice, as rootView and as coordinator; the other arguments follow the
      // constructor's alphabetical parameter list, not the lookup order.
      return new FragmentTaxBinding(coordinator, ateco, atecoCodeLayout, cancel, coordinator, description, descriptionLayout, nature, natureLayout, noFiscalPrint, noFiscalPrintMixed, save, taxToolbarBack, value, valueLayout, ventilazione);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The miss is reported as a NullPointerException whose message is the fixed prefix plus that
    // resource name, for example the name of R.id.value when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
