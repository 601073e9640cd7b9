/*
 * Binds the sale screen's views from fragment_bill inside a CoordinatorLayout root: the total and
 * its label, the billTotalNext button, four payment buttons and a divider. inflate creates the
 * layout and bind searches the nine child views one after another. A complete set yields the
 * binding, and the first gap throws with that view's resource name.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_bill: the sale screen frame: the screen's content above the bill total and the payment buttons.
 */
public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout billConstraintLayout;

  /**
   * This view is not found by id. bind passes the root again, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout billCoordinatorLayout;

  @NonNull
  public final MaterialButton billTotalNext;

  @NonNull
  public final MaterialButton paymentCards;

  @NonNull
  public final MaterialButton paymentCash;

  @NonNull
  public final MaterialButton paymentOthers;

  @NonNull
  public final MaterialButton paymentQr;

  /**
   * This is a plain View, and bind only checks that something with this id exists. Any view type
   * under that id passes.
   */
  @NonNull
  public final View paymentsVerticalDivider3;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalLabel;

  public FragmentBillBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout billConstraintLayout, @NonNull CoordinatorLayout billCoordinatorLayout, @NonNull MaterialButton billTotalNext, @NonNull MaterialButton paymentCards, @NonNull MaterialButton paymentCash, @NonNull MaterialButton paymentOthers, @NonNull MaterialButton paymentQr, @NonNull View paymentsVerticalDivider3, @NonNull TextView total, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.billConstraintLayout = billConstraintLayout;
    this.billCoordinatorLayout = billCoordinatorLayout;
    this.billTotalNext = billTotalNext;
    this.paymentCards = paymentCards;
    this.paymentCash = paymentCash;
    this.paymentOthers = paymentOthers;
    this.paymentQr = paymentQr;
    this.paymentsVerticalDivider3 = paymentsVerticalDivider3;
    this.total = total;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand when asked. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on failure it names the view that was not found.
    id = R.id.billConstraintLayout;
    ConstraintLayout billConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (billConstraintLayout != null) {
      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel != null) {
        id = R.id.total;
        TextView total = ViewBindings.findChildViewById(rootView, id);
        if (total != null) {
          id = R.id.billTotalNext;
          MaterialButton billTotalNext = ViewBindings.findChildViewById(rootView, id);
          if (billTotalNext != null) {
            id = R.id.paymentCash;
            MaterialButton paymentCash = ViewBindings.findChildViewById(rootView, id);
            if (paymentCash != null) {
              id = R.id.paymentCards;
              MaterialButton paymentCards = ViewBindings.findChildViewById(rootView, id);
              if (paymentCards != null) {
                id = R.id.paymentsVerticalDivider3;
                View paymentsVerticalDivider3 = ViewBindings.findChildViewById(rootView, id);
                if (paymentsVerticalDivider3 != null) {
                  id = R.id.paymentQr;
                  MaterialButton paymentQr = ViewBindings.findChildViewById(rootView, id);
                  if (paymentQr != null) {
                    id = R.id.paymentOthers;
                    MaterialButton paymentOthers = ViewBindings.findChildViewById(rootView, id);
                    if (paymentOthers != null) {
                      // The root is cast for both rootView and billCoordinatorLayout. A root of
                      // another type throws ClassCastException instead of the missing-view error.
                      return new FragmentBillBinding((CoordinatorLayout) rootView, billConstraintLayout, (CoordinatorLayout) rootView, billTotalNext, paymentCards, paymentCash, paymentOthers, paymentQr, paymentsVerticalDivider3, total, totalLabel);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup. For example, a layout without paymentQr gets past
    // paymentsVerticalDivider3, then throws naming id/paymentQr and never searches for
    // paymentOthers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
