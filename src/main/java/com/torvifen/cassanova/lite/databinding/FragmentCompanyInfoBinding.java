/*
 * Gives the company information form's views as final fields: the company's identity, address and
 * contact fields, two of their layouts, the scroll view, the toolbar back button, and the cancel
 * and save buttons. inflate builds the layout and passes its root to bind, which returns the
 * result of CompanyInfoViewBinder.INSTANCE.invoke unchanged. The constructor takes each view once,
 * then fills a second set of fields that point to those same objects. As a result, one view can be
 * reached by two or three names.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoViewBinder;

/**
 * Binding for the company information screen (fragment_company_info). The views are looked up by
 * CompanyInfoViewBinder.
 */
public final class FragmentCompanyInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText city;

  /**
   * companyInfoContent is a separate parameter from rootView; whether the two are the same object
   * is up to the caller.
   */
  @NonNull
  public final CoordinatorLayout companyInfoContent;

  @NonNull
  public final ImageView companyInfoToolbarBack;

  @NonNull
  public final TextInputEditText companyName;

  @NonNull
  public final TextInputLayout companyNameLayout;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputEditText district;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText fiscaleCode;

  @NonNull
  public final TextInputEditText group;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextInputEditText vatNumber;

  @NonNull
  public final TextInputEditText zipCode;

  /**
   * The names the form's save handlers (n_2 kind 2, ActionHandler kind 4) give these views: name is
   * companyName, nameLayout and nameSection are companyNameLayout, brand is group, street is address,
   * zipcode is zipCode, cf is fiscaleCode and scrollView is scroll.
   */
  @NonNull
  public final TextInputEditText name, brand, street, zipcode, cf;

  /**
   * Both name the one companyNameLayout object, so any state set through one is seen through the
   * other.
   */
  @NonNull
  public final TextInputLayout nameLayout, nameSection;

  @NonNull
  public final ScrollView scrollView;

  public FragmentCompanyInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText address,
      @NonNull MaterialButton cancel,
      @NonNull TextInputEditText city,
      @NonNull CoordinatorLayout companyInfoContent,
      @NonNull ImageView companyInfoToolbarBack,
      @NonNull TextInputEditText companyName,
      @NonNull TextInputLayout companyNameLayout,
      @NonNull TextInputEditText country,
      @NonNull TextInputEditText district,
      @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText fiscaleCode,
      @NonNull TextInputEditText group,
      @NonNull TextInputEditText phoneNumber,
      @NonNull MaterialButton save,
      @NonNull ScrollView scroll,
      @NonNull TextInputEditText vatNumber,
      @NonNull TextInputEditText zipCode) {
    this.rootView = rootView;
    this.address = address;
    this.cancel = cancel;
    this.city = city;
    this.companyInfoContent = companyInfoContent;
    this.companyInfoToolbarBack = companyInfoToolbarBack;
    this.companyName = companyName;
    this.companyNameLayout = companyNameLayout;
    this.country = country;
    this.district = district;
    this.email = email;
    this.emailLayout = emailLayout;
    this.fiscaleCode = fiscaleCode;
    this.group = group;
    this.phoneNumber = phoneNumber;
    this.save = save;
    this.scroll = scroll;
    this.vatNumber = vatNumber;
    this.zipCode = zipCode;
    // The aliases take the same parameter objects, so each alias and its original field refer to
    // one view. Changing a constructor parameter means changing its aliases too.
    this.name = companyName;
    this.nameLayout = companyNameLayout;
    this.nameSection = companyNameLayout;
    this.brand = group;
    this.street = address;
    this.zipcode = zipCode;
    this.cf = fiscaleCode;
    this.scrollView = scroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, so the layout's root is returned. With attachToParent true, a non-null
    // parent is needed for addView.
    View root = inflater.inflate(R.layout.fragment_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyInfoBinding bind(@NonNull View rootView) {
    // Nothing is checked here; the returned binding and any failure come from the delegate.
    return CompanyInfoViewBinder.INSTANCE.invoke(rootView);
  }
}
