/*
 * Holds the activation summary screen's views: the sales point name and address, licence type and
 * expiration fields, the confirm and cancel buttons, the loading refresher and the toolbar back
 * button. inflate builds the tree without attaching it, then defers to bind. bind leaves the whole
 * lookup to ViewBinder.INSTANCE and returns its result as is. The constructor simply stores the
 * ten views it is given.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.ViewBinder;

/**
 * Binding for the activation summary screen (fragment_summary). The views are looked up by
 * ViewBinder.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextInputEditText expirationDate;

  @NonNull
  public final TextInputEditText licenceType;

  @NonNull
  public final SwipeRefreshLayout loading;

  @NonNull
  public final TextInputEditText salesPointAddress;

  @NonNull
  public final TextInputEditText salesPointName;

  /**
   * Kept as a field separate from rootView. Whether the two hold the same view depends on what
   * ViewBinder passes to the constructor.
   */
  @NonNull
  public final CoordinatorLayout summaryCoordinatorLayout;

  @NonNull
  public final ImageView summaryToolbarBack;

  public FragmentSummaryBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton confirm, @NonNull TextInputEditText expirationDate,
      @NonNull TextInputEditText licenceType, @NonNull SwipeRefreshLayout loading,
      @NonNull TextInputEditText salesPointAddress, @NonNull TextInputEditText salesPointName,
      @NonNull CoordinatorLayout summaryCoordinatorLayout, @NonNull ImageView summaryToolbarBack) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.expirationDate = expirationDate;
    this.licenceType = licenceType;
    this.loading = loading;
    this.salesPointAddress = salesPointAddress;
    this.salesPointName = salesPointName;
    this.summaryCoordinatorLayout = summaryCoordinatorLayout;
    this.summaryToolbarBack = summaryToolbarBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, the lookup does not happen here. Which views are required and how
    // a missing one is reported are decided by ViewBinder.INSTANCE.invoke, and this method only
    // forwards the root and returns its result.
    return ViewBinder.INSTANCE.invoke(rootView);
  }
}
