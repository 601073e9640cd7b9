/*
 * Groups the receipt form's root ConstraintLayout with its emit button and the lottery code and
 * tax code fields, each field paired with its TextInputLayout. It only holds what its constructor
 * is given. It has no inflate or bind of its own, so the caller builds the layout and supplies
 * every view, and getRoot hands back the root passed in.
 */
package com.torvifen.cassanova.lite.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_bill_payments_receipt: the receipt's lottery code and tax code fields and
 * the emit button. BillPaymentsReceiptFragment looks the views up itself.
 */
public final class FragmentBillPaymentsReceiptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEmit;

  @NonNull
  public final TextInputEditText lotteryCode;

  @NonNull
  public final TextInputLayout lotteryCodeLayout;

  @NonNull
  public final TextInputEditText taxCode;

  @NonNull
  public final TextInputLayout taxCodeLayout;

  /**
   * Stores each argument unchanged; nothing is checked here, so the views' correctness rests on
   * the caller.
   */
  public FragmentBillPaymentsReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnEmit,
      @NonNull TextInputEditText lotteryCode, @NonNull TextInputLayout lotteryCodeLayout,
      @NonNull TextInputEditText taxCode, @NonNull TextInputLayout taxCodeLayout) {
    this.rootView = rootView;
    this.btnEmit = btnEmit;
    this.lotteryCode = lotteryCode;
    this.lotteryCodeLayout = lotteryCodeLayout;
    this.taxCode = taxCode;
    this.taxCodeLayout = taxCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
