/*
 * Binds the payments layout under a LinearLayout root: a back image, two text views, a
 * RecyclerView, a TabLayout, a ViewPager2 and an inner CoordinatorLayout. inflate makes the tree,
 * attaches it only on request and hands the root to bind, which resolves all seven children in a
 * fixed order before building the binding. The binding only stores these references, so everything
 * else about the screen lives in the code that uses it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_payments: the bill's payments: total, change, payment list and the payment kinds' pages.
 */
public final class FragmentPaymentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView change;

  /**
   * Held apart from tabLayout; nothing in this class links tabs to pages, so any such wiring is
   * done by code that uses the binding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView payments;

  @NonNull
  public final ImageView paymentsTotalBack;

  /**
   * Found by id under the root, so unlike in layouts where the root is the coordinator, this is a
   * child view and rootView stays a LinearLayout.
   */
  @NonNull
  public final CoordinatorLayout paymentsCoordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView total;

  /**
   * change and total are both TextView, so swapping those two arguments still compiles but binds
   * each field to the other's view.
   */
  public FragmentPaymentsBinding(@NonNull LinearLayout rootView, @NonNull TextView change, @NonNull ViewPager2 pager, @NonNull RecyclerView payments, @NonNull ImageView paymentsTotalBack, @NonNull CoordinatorLayout paymentsCoordinatorLayout, @NonNull TabLayout tabLayout, @NonNull TextView total) {
    this.rootView = rootView;
    this.change = change;
    this.pager = pager;
    this.payments = payments;
    this.paymentsTotalBack = paymentsTotalBack;
    this.paymentsCoordinatorLayout = paymentsCoordinatorLayout;
    this.tabLayout = tabLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached for the caller to attach.
   */
  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView attaches when attachToParent is
   * true, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    // id follows the order back image, total, change, payments, tabLayout, pager, coordinator;
    // e.g. if total is found but change is not, the throw names R.id.change and the last four
    // lookups are skipped.
    int id;
    id = R.id.paymentsTotalBack;
    ImageView paymentsTotalBack = ViewBindings.findChildViewById(rootView, id);
    if (paymentsTotalBack != null) {
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total != null) {
        id = R.id.change;
        TextView change = ViewBindings.findChildViewById(rootView, id);
        if (change != null) {
          id = R.id.payments;
          RecyclerView payments = ViewBindings.findChildViewById(rootView, id);
          if (payments != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
              id = R.id.pager;
              ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
              if (pager != null) {
                id = R.id.paymentsCoordinatorLayout;
                CoordinatorLayout paymentsCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                if (paymentsCoordinatorLayout != null) {
                  // The root is cast to LinearLayout only here, once all seven children are found;
                  // a root of another type fails with ClassCastException.
                  return new FragmentPaymentsBinding((LinearLayout) rootView, change, pager, payments, paymentsTotalBack, paymentsCoordinatorLayout, tabLayout, total);
                }
              }
            }
          }
        }
      }
    }
    // The exception text carries the resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
