/*
 * Binds the payment devices screen: a toolbar back image and title, an add image, a further text
 * view, a swipe-refresh container and the device RecyclerView under a CoordinatorLayout root.
 * inflate creates the tree, attaches it on request and passes the root to bind, and bind resolves
 * the six children in order before building the binding. paymentDevicesContent is the root itself,
 * passed twice by bind, so it and rootView are one view.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_payment_devices: the payment devices list.
 */
public final class FragmentPaymentDevicesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addAlroVio;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final TextView paxWarning;

  @NonNull
  public final RecyclerView paymentDevices;

  /**
   * Identical to rootView whenever the binding comes from bind.
   */
  @NonNull
  public final CoordinatorLayout paymentDevicesContent;

  @NonNull
  public final ImageView paymentDevicesToolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the references without checks; whether rootView and paymentDevicesContent are the same
   * view is up to the caller, and bind makes them the same.
   */
  public FragmentPaymentDevicesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addAlroVio, @NonNull SwipeRefreshLayout content, @NonNull TextView paxWarning, @NonNull RecyclerView paymentDevices, @NonNull CoordinatorLayout paymentDevicesContent, @NonNull ImageView paymentDevicesToolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addAlroVio = addAlroVio;
    this.content = content;
    this.paxWarning = paxWarning;
    this.paymentDevices = paymentDevices;
    this.paymentDevicesContent = paymentDevicesContent;
    this.paymentDevicesToolbarBack = paymentDevicesToolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params; the caller attaches getRoot() where
   * it needs it.
   */
  @NonNull
  public static FragmentPaymentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false builds the right layout params, and addView
   * attaches only when asked; attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentPaymentDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentPaymentDevicesBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress; e.g. with paymentDevicesToolbarBack, toolbarTitle and
    // addAlroVio found but paxWarning absent, id is R.id.paxWarning at fall-through, and content
    // and paymentDevices are never looked up.
    int id;
    id = R.id.paymentDevicesToolbarBack;
    // A view with this id but another type fails with ClassCastException at the assignment rather
    // than producing the missing-view message.
    ImageView paymentDevicesToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (paymentDevicesToolbarBack != null) {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        id = R.id.addAlroVio;
        ImageView addAlroVio = ViewBindings.findChildViewById(rootView, id);
        if (addAlroVio != null) {
          id = R.id.paxWarning;
          TextView paxWarning = ViewBindings.findChildViewById(rootView, id);
          if (paxWarning != null) {
            id = R.id.content;
            SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
              id = R.id.paymentDevices;
              RecyclerView paymentDevices = ViewBindings.findChildViewById(rootView, id);
              if (paymentDevices != null) {
                // The root is cast to CoordinatorLayout once for rootView and again for
                // paymentDevicesContent; a root of another type fails here with ClassCastException
                // after all six lookups have succeeded.
                return new FragmentPaymentDevicesBinding((CoordinatorLayout) rootView, addAlroVio, content, paxWarning, paymentDevices, (CoordinatorLayout) rootView, paymentDevicesToolbarBack, toolbarTitle);
              }
            }
          }
        }
      }
    }
    // The failed id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
