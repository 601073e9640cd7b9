/*
 * Binds the invoice form layout: inflate builds it, and bind resolves five child views by id,
 * which the constructor stores in final fields alongside the root. The lookups run in a fixed
 * order and stop at the first view not found. That view's resource name goes into the thrown
 * NullPointerException. The customer and organization fields are checked together after both
 * lookups, with id arranged so the error still names the first missing one.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_bill_payments_invoice: the invoice's customer or organization, numbering and
 * number before it is issued.
 */
public final class FragmentBillPaymentsInvoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEmit;

  @NonNull
  public final MaterialAutoCompleteTextView documentNumbering;

  @NonNull
  public final TextInputEditText invoiceNumber;

  @NonNull
  public final TextInputEditText txtCustomer;

  @NonNull
  public final TextInputEditText txtOrganization;

  public FragmentBillPaymentsInvoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnEmit, @NonNull MaterialAutoCompleteTextView documentNumbering, @NonNull TextInputEditText invoiceNumber, @NonNull TextInputEditText txtCustomer, @NonNull TextInputEditText txtOrganization) {
    this.rootView = rootView;
    this.btnEmit = btnEmit;
    this.documentNumbering = documentNumbering;
    this.invoiceNumber = invoiceNumber;
    this.txtCustomer = txtCustomer;
    this.txtOrganization = txtOrganization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillPaymentsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillPaymentsInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the return value is the layout root. Attaching, when
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_payments_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentBillPaymentsInvoiceBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.documentNumbering;
    MaterialAutoCompleteTextView documentNumbering = ViewBindings.findChildViewById(rootView, id);
    if (documentNumbering != null) {
      id = R.id.invoiceNumber;
      TextInputEditText invoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumber != null) {
        id = R.id.btnEmit;
        MaterialButton btnEmit = ViewBindings.findChildViewById(rootView, id);
        if (btnEmit != null) {
          id = R.id.txtCustomer;
          TextInputEditText txtCustomer = ViewBindings.findChildViewById(rootView, id);
          // id moves on to txtOrganization only if txtCustomer was found. Otherwise it stays
          // R.id.txtCustomer, the next lookup repeats that id and gets null again, and the error
          // names txtCustomer. For example, with the customer present and the organization absent,
          // id is R.id.txtOrganization and the message names txtOrganization.
          id = txtCustomer != null ? R.id.txtOrganization : id;
          TextInputEditText txtOrganization = ViewBindings.findChildViewById(rootView, id);
          if (txtCustomer != null && txtOrganization != null) {
            // Reached only when all five lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new FragmentBillPaymentsInvoiceBinding((LinearLayout) rootView, btnEmit, documentNumbering, invoiceNumber, txtCustomer, txtOrganization);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
