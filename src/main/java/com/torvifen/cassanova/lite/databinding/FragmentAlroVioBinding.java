/*
 * Holds the views of the payment device form inflated from fragment_payment_device, whose root is
 * a SwipeRefreshLayout. inflate creates the layout and attaches it to a parent only on request,
 * then passes it to bind. bind searches for the fourteen child views by id through nested checks.
 * The binding is built only when every search succeeds; the first view not found stops the search,
 * and later views are never looked for.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_payment_device: a payment device's form: description, model, address, accepted cards.
 */
public final class FragmentAlroVioBinding implements ViewBinding {
  /**
   * This is the same object as loading, because bind passes the root for both fields.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView alroVioToolbarBack;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final CheckBox cashCard;

  @NonNull
  public final CheckBox creditCard;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputEditText ip;

  @NonNull
  public final TextInputLayout ipLayout;

  /**
   * This view is not found by id; it is the root SwipeRefreshLayout itself. Changes made through
   * either this field or rootView act on the same view.
   */
  @NonNull
  public final SwipeRefreshLayout loading;

  @NonNull
  public final MaterialAutoCompleteTextView model;

  @NonNull
  public final TextInputLayout modelLayout;

  @NonNull
  public final TextInputEditText port;

  @NonNull
  public final TextInputLayout portLayout;

  @NonNull
  public final CheckBox printTicketOnPos;

  @NonNull
  public final MaterialButton save;

  public FragmentAlroVioBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView alroVioToolbarBack, @NonNull MaterialButton cancel, @NonNull CheckBox cashCard, @NonNull CheckBox creditCard, @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout, @NonNull TextInputEditText ip, @NonNull TextInputLayout ipLayout, @NonNull SwipeRefreshLayout loading, @NonNull MaterialAutoCompleteTextView model, @NonNull TextInputLayout modelLayout, @NonNull TextInputEditText port, @NonNull TextInputLayout portLayout, @NonNull CheckBox printTicketOnPos, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.alroVioToolbarBack = alroVioToolbarBack;
    this.cancel = cancel;
    this.cashCard = cashCard;
    this.creditCard = creditCard;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ip = ip;
    this.ipLayout = ipLayout;
    this.loading = loading;
    this.model = model;
    this.modelLayout = modelLayout;
    this.port = port;
    this.portLayout = portLayout;
    this.printTicketOnPos = printTicketOnPos;
    this.save = save;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlroVioBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlroVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when asked. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_payment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentAlroVioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null it still holds the id that the
    // throw at the end reports.
    id = R.id.alroVioToolbarBack;
    ImageView alroVioToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (alroVioToolbarBack != null) {
      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout != null) {
        id = R.id.description;
        TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          id = R.id.modelLayout;
          TextInputLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
          if (modelLayout != null) {
            id = R.id.model;
            MaterialAutoCompleteTextView model = ViewBindings.findChildViewById(rootView, id);
            if (model != null) {
              id = R.id.ipLayout;
              TextInputLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
              if (ipLayout != null) {
                id = R.id.ip;
                TextInputEditText ip = ViewBindings.findChildViewById(rootView, id);
                if (ip != null) {
                  id = R.id.portLayout;
                  TextInputLayout portLayout = ViewBindings.findChildViewById(rootView, id);
                  if (portLayout != null) {
                    id = R.id.port;
                    TextInputEditText port = ViewBindings.findChildViewById(rootView, id);
                    if (port != null) {
                      id = R.id.creditCard;
                      CheckBox creditCard = ViewBindings.findChildViewById(rootView, id);
                      if (creditCard != null) {
                        id = R.id.cashCard;
                        CheckBox cashCard = ViewBindings.findChildViewById(rootView, id);
                        if (cashCard != null) {
                          id = R.id.printTicketOnPos;
                          CheckBox printTicketOnPos = ViewBindings.findChildViewById(rootView, id);
                          if (printTicketOnPos != null) {
                            id = R.id.cancel;
                            MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                            if (cancel != null) {
                              id = R.id.save;
                              MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                              if (save != null) {
                                // The root is cast twice, once for rootView and once for loading.
                                // A root that is not a SwipeRefreshLayout throws
                                // ClassCastException rather than the missing-view error.
                                return new FragmentAlroVioBinding((SwipeRefreshLayout) rootView, alroVioToolbarBack, cancel, cashCard, creditCard, description, descriptionLayout, ip, ipLayout, (SwipeRefreshLayout) rootView, model, modelLayout, port, portLayout, printTicketOnPos, save);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. For example, a layout without printTicketOnPos
    // passes every check through cashCard, then lands here with id naming printTicketOnPos; cancel
    // and save are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
