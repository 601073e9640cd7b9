/*
 * Binds the login screen's views from fragment_authentication, whose root is a CoordinatorLayout.
 * inflate creates the layout and passes it to bind. bind looks up five children in this order:
 * usercodeLayout, passwordLayout, password, login and container. It returns the binding only when
 * all five are present and otherwise throws with the first id it could not find.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_authentication: the account login form under the logo.
 */
public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This view is not looked up; bind stores the root here too, so coordinator and rootView are one
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * For usercodeLayout only the TextInputLayout is held. Unlike password, no TextInputEditText is
   * bound with it.
   */
  @NonNull
  public final TextInputLayout usercodeLayout;

  public FragmentAuthenticationBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout container, @NonNull MaterialButton login, @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout usercodeLayout) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.container = container;
    this.login = login;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.usercodeLayout = usercodeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is neither attached nor sized by a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand when asked. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a failure at any depth leaves the failing id in place
    // for the message.
    id = R.id.usercodeLayout;
    TextInputLayout usercodeLayout = ViewBindings.findChildViewById(rootView, id);
    if (usercodeLayout != null) {
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout != null) {
        id = R.id.password;
        TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
        if (password != null) {
          id = R.id.login;
          MaterialButton login = ViewBindings.findChildViewById(rootView, id);
          if (login != null) {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
              // The root is cast for both rootView and coordinator. A root that is not a
              // CoordinatorLayout throws ClassCastException here.
              return new FragmentAuthenticationBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, container, login, password, passwordLayout, usercodeLayout);
            }
          }
        }
      }
    }
    // For example, a layout that lacks login stops after password is found and reports id/login;
    // container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
