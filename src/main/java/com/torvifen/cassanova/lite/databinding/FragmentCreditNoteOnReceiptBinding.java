/*
 * Binds the credit note screen: inflate builds the layout, and bind finds six child views by id
 * and passes them, with the root, to the constructor, which stores them in final fields. The root
 * SwipeRefreshLayout fills both rootView and loading, so both names reach one view. Lookups go in
 * a fixed order from the back button to the rows list. The first one that fails stops binding with
 * a NullPointerException carrying that view's resource name.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_credit_note_on_receipt: a credit note on a receipt: the receipt's rows, the numbering and number.
 */
public final class FragmentCreditNoteOnReceiptBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView billItems;

  @NonNull
  public final MaterialAutoCompleteTextView documentNumbering;

  @NonNull
  public final SwipeRefreshLayout loading;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final TextView receiptReference;

  public FragmentCreditNoteOnReceiptBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView back, @NonNull RecyclerView billItems, @NonNull MaterialAutoCompleteTextView documentNumbering, @NonNull SwipeRefreshLayout loading, @NonNull TextInputEditText number, @NonNull MaterialButton printBtn, @NonNull TextView receiptReference) {
    this.rootView = rootView;
    this.back = back;
    this.billItems = billItems;
    this.documentNumbering = documentNumbering;
    this.loading = loading;
    this.number = number;
    this.printBtn = printBtn;
    this.receiptReference = receiptReference;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditNoteOnReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditNoteOnReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the return is the layout root itself. With attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_credit_note_on_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentCreditNoteOnReceiptBinding bind(@NonNull View rootView) {
    int id;
    // After each step, id names the view just looked up, so on failure getResourceName reports the
    // first missing one. For example, with back and receiptReference present but printBtn absent,
    // the message names printBtn.
    id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back != null) {
      id = R.id.receiptReference;
      TextView receiptReference = ViewBindings.findChildViewById(rootView, id);
      if (receiptReference != null) {
        id = R.id.printBtn;
        MaterialButton printBtn = ViewBindings.findChildViewById(rootView, id);
        if (printBtn != null) {
          id = R.id.documentNumbering;
          MaterialAutoCompleteTextView documentNumbering = ViewBindings.findChildViewById(rootView, id);
          if (documentNumbering != null) {
            id = R.id.number;
            TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
            if (number != null) {
              id = R.id.billItems;
              RecyclerView billItems = ViewBindings.findChildViewById(rootView, id);
              if (billItems != null) {
                // The root is cast twice, once per field. findChildViewById looks only below the
                // root, so the root cannot come from a lookup, and a root of another type throws
                // ClassCastException.
                return new FragmentCreditNoteOnReceiptBinding((SwipeRefreshLayout) rootView, back, billItems, documentNumbering, (SwipeRefreshLayout) rootView, number, printBtn, receiptReference);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
