/*
 * Holds typed references to the bill detail layout's views so callers reach them as fields instead
 * of by id. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or calls bind on a view tree it already has. bind finds the six child views by id in a
 * fixed order and gives them, with the root, to the constructor. The fields are final, so one
 * instance stays tied to the one view tree it was bound to.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Binding for fragment_bill_detail: the bill's rows, its total and the total's actions.
 */
public final class FragmentBillDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView billItems;

  @NonNull
  public final MaterialButton otherPayments;

  @NonNull
  public final MaterialButton subTotal;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageButton totalBack;

  @NonNull
  public final ImageButton totalNext;

  public FragmentBillDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView billItems, @NonNull MaterialButton otherPayments, @NonNull MaterialButton subTotal, @NonNull TextView total, @NonNull ImageButton totalBack, @NonNull ImageButton totalNext) {
    this.rootView = rootView;
    this.billItems = billItems;
    this.otherPayments = otherPayments;
    this.subTotal = subTotal;
    this.total = total;
    this.totalBack = totalBack;
    this.totalNext = totalNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent. A given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bill_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentBillDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so when a check fails it is the id of the first
    // missing view, which the end of the method reads.
    id = R.id.billItems;
    RecyclerView billItems = ViewBindings.findChildViewById(rootView, id);
    if (billItems != null) {
      id = R.id.totalBack;
      ImageButton totalBack = ViewBindings.findChildViewById(rootView, id);
      if (totalBack != null) {
        id = R.id.total;
        TextView total = ViewBindings.findChildViewById(rootView, id);
        if (total != null) {
          id = R.id.totalNext;
          ImageButton totalNext = ViewBindings.findChildViewById(rootView, id);
          if (totalNext != null) {
            id = R.id.subTotal;
            MaterialButton subTotal = ViewBindings.findChildViewById(rootView, id);
            if (subTotal != null) {
              id = R.id.otherPayments;
              MaterialButton otherPayments = ViewBindings.findChildViewById(rootView, id);
              if (otherPayments != null) {
                // The cast needs the layout's root to be a LinearLayout; any other root throws
                // ClassCastException.
                return new FragmentBillDetailBinding((LinearLayout) rootView, billItems, otherPayments, subTotal, total, totalBack, totalNext);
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
