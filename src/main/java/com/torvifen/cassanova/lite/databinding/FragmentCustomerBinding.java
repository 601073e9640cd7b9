/*
 * Binds the customer form: inflate builds the layout, and bind finds twelve child views by id.
 * These run from the toolbar back button through the address fields to the cancel and save buttons
 * and the two error layouts. Each lookup is nested in the previous one's null check, so binding
 * stops at the first view not found and throws a NullPointerException with that view's resource
 * name. On success the constructor keeps each view in a final field. The country field is a
 * CountryCodePicker rather than a text field.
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
import com.hbb20.CountryCodePicker;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_customer: a customer's form, with the layouts that show the description's and the
 * district's errors; the root CoordinatorLayout is both rootView and coordinator.
 */
public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final CountryCodePicker country;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /**
   * district is a MaterialAutoCompleteTextView, so it can show suggestions from an adapter as well
   * as take typed text.
   */
  @NonNull
  public final MaterialAutoCompleteTextView district;

  @NonNull
  public final TextInputLayout districtLayout;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextInputEditText taxCode;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextInputEditText zipcode;

  /**
   * The parameter order differs from the field order and puts coordinator before country. Callers
   * must pass arguments in this signature's order, as bind does.
   */
  public FragmentCustomerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextInputEditText address, @NonNull MaterialButton cancel, @NonNull TextInputEditText city, @NonNull CoordinatorLayout coordinator, @NonNull CountryCodePicker country, @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout, @NonNull MaterialAutoCompleteTextView district, @NonNull TextInputLayout districtLayout, @NonNull MaterialButton save, @NonNull TextInputEditText taxCode, @NonNull ImageView toolbarBack, @NonNull TextInputEditText zipcode) {
    this.rootView = rootView;
    this.address = address;
    this.cancel = cancel;
    this.city = city;
    this.coordinator = coordinator;
    this.country = country;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.district = district;
    this.districtLayout = districtLayout;
    this.save = save;
    this.taxCode = taxCode;
    this.toolbarBack = toolbarBack;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root instead of the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which view the error names. With both save and districtLayout absent,
    // the failure stops at save, so only save is reported.
    id = R.id.toolbarBack;
    ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (toolbarBack != null) {
      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        id = R.id.taxCode;
        TextInputEditText taxCode = ViewBindings.findChildViewById(rootView, id);
        if (taxCode != null) {
          id = R.id.address;
          TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
          if (address != null) {
            id = R.id.zipcode;
            TextInputEditText zipcode = ViewBindings.findChildViewById(rootView, id);
            if (zipcode != null) {
              id = R.id.city;
              TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
              if (city != null) {
                id = R.id.district;
                MaterialAutoCompleteTextView district = ViewBindings.findChildViewById(rootView, id);
                if (district != null) {
                  id = R.id.country;
                  CountryCodePicker country = ViewBindings.findChildViewById(rootView, id);
                  if (country != null) {
                    id = R.id.cancel;
                    MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                      id = R.id.save;
                      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                      if (save != null) {
                        // The two layouts are looked up last, after the buttons, so a missing
                        // layout is reported only when every field and button exists.
                        id = R.id.descriptionLayout;
                        TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionLayout != null) {
                          id = R.id.districtLayout;
                          TextInputLayout districtLayout = ViewBindings.findChildViewById(rootView, id);
                          if (districtLayout != null) {
                            // All twelve lookups succeeded. The root is cast twice, for rootView
                            // and coordinator, since findChildViewById looks only below the root;
                            // a root that is not a CoordinatorLayout throws ClassCastException.
                            return new FragmentCustomerBinding((CoordinatorLayout) rootView, address, cancel, city, (CoordinatorLayout) rootView, country, description, descriptionLayout, district, districtLayout, save, taxCode, toolbarBack, zipcode);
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
    }
    // The message carries the full resource name of the first missing view, read from id as the
    // nested checks left it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
