/*
 * Gives the organization form's code one object holding its root CoordinatorLayout and eighteen
 * other view references: text fields with their TextInputLayouts, a country picker, a district
 * dropdown, save and cancel buttons and a toolbar back image. inflate builds the tree, attaches it
 * to the parent only on request, and then calls bind, which forwards the root to the binder's
 * INSTANCE and returns the result unchanged. Which checks run on the tree, and what happens when a
 * view is absent, therefore depends on that binder rather than on this class.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragmentBinder;

/**
 * Binding for the organization screen (fragment_organization). The views are looked up by
 * OrganizationFragmentBinder.
 */
public final class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityLayout;

  /**
   * A separate parameter from rootView; whether the two are the same view is decided by whoever
   * calls the constructor.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CountryCodePicker country;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final AutoCompleteTextView district;

  @NonNull
  public final TextInputLayout districtLayout;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextInputEditText vatNumber;

  @NonNull
  public final TextInputLayout vatNumberLayout;

  @NonNull
  public final TextInputEditText zipcode;

  @NonNull
  public final TextInputLayout zipcodeLayout;

  /**
   * Takes all nineteen references by position; seven are TextInputLayouts and five are
   * TextInputEditTexts, so arguments swapped within one type still compile and attach views to the
   * wrong fields.
   */
  public FragmentOrganizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText address,
      @NonNull TextInputLayout addressLayout,
      @NonNull MaterialButton cancel,
      @NonNull TextInputEditText city,
      @NonNull TextInputLayout cityLayout,
      @NonNull CoordinatorLayout coordinator,
      @NonNull CountryCodePicker country,
      @NonNull TextInputLayout countryLayout,
      @NonNull TextInputEditText description,
      @NonNull TextInputLayout descriptionLayout,
      @NonNull AutoCompleteTextView district,
      @NonNull TextInputLayout districtLayout,
      @NonNull MaterialButton save,
      @NonNull ImageView toolbarBack,
      @NonNull TextInputEditText vatNumber,
      @NonNull TextInputLayout vatNumberLayout,
      @NonNull TextInputEditText zipcode,
      @NonNull TextInputLayout zipcodeLayout) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.city = city;
    this.cityLayout = cityLayout;
    this.coordinator = coordinator;
    this.country = country;
    this.countryLayout = countryLayout;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.district = district;
    this.districtLayout = districtLayout;
    this.save = save;
    this.toolbarBack = toolbarBack;
    this.vatNumber = vatNumber;
    this.vatNumberLayout = vatNumberLayout;
    this.zipcode = zipcode;
    this.zipcodeLayout = zipcodeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point here takes a parent: null with attachToParent false gives a
   * detached root, while true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if the binder throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    // Returns the binder's result as it is; this method adds no null or type checks of its own.
    return OrganizationFragmentBinder.INSTANCE.invoke(rootView);
  }
}
