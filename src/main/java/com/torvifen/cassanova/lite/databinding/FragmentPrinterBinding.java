/*
 * Collects the printer form's views for the code that drives it: input fields paired with
 * TextInputLayouts, two dropdowns, two mapping rows with their markers and error texts, save and
 * cancel buttons, a toolbar back image and a SwipeRefreshLayout named loading. inflate builds the
 * tree, attaches it on request and passes the root to bind, which resolves twenty-eight children
 * in one fixed order and then calls the constructor. Two fields are aliases set inside the
 * constructor rather than found by id: coordinator is the root and lineWidthLayout is the
 * lineLengthLayout view, so code that reaches either under both names is touching one object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_printer: a printer's form: model, connection, line length and its mappings, with the
 * mappings' error texts; the root CoordinatorLayout is both rootView and coordinator, and holds loading.
 */
public final class FragmentPrinterBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that bind casts from the passed root; because of that cast, the root's
   * type is part of the layout's contract with this class.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialAutoCompleteTextView configuration;

  @NonNull
  public final TextInputLayout configurationLayout;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /**
   * The connection inputs are held only as TextInputEditText; this class does no parsing, so
   * turning the ip, port or line length text into values is left to the callers.
   */
  @NonNull
  public final TextInputEditText ip;

  @NonNull
  public final TextInputLayout ipLayout;

  @NonNull
  public final TextInputEditText lineLength;

  @NonNull
  public final TextInputLayout lineLengthLayout;

  /**
   * Looked up last of all, after both mapping error texts, so a layout without it fails only once
   * every other view is present.
   */
  @NonNull
  public final SwipeRefreshLayout loading;

  @NonNull
  public final MaterialAutoCompleteTextView model;

  @NonNull
  public final TextInputLayout modelLayout;

  /**
   * A plain TextInputEditText like the other inputs; this binding applies no masking or handling
   * of its own.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText port;

  @NonNull
  public final TextInputLayout portLayout;

  /**
   * Each mapping row is paired by name with a complete marker, an incomplete marker and an error
   * text declared further down; the binding itself does not link them.
   */
  @NonNull
  public final LinearLayout printerDepartmentsMapping;

  @NonNull
  public final LinearLayout printerPaymentsMapping;

  @NonNull
  public final ImageView printerToolbarBack;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameLayout;

  /** The department and payment mappings' markers: a value missing, or every value set. */
  @NonNull
  public final ImageView departmentMappingIncomplete;

  @NonNull
  public final ImageView departmentMappingComplete;

  @NonNull
  public final ImageView paymentMappingIncomplete;

  @NonNull
  public final ImageView paymentMappingComplete;

  /**
   * Not a constructor parameter: the constructor sets it from rootView, so a hand-built binding
   * gets the same aliasing as one made by bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /** The line length's layout under the name the save result's handler (HandleAuthErrorContinuation kind 11) uses. */
  @NonNull
  public final TextInputLayout lineWidthLayout;

  /**
   * Error texts for the two mapping rows, resolved near the end of bind, just before loading.
   */
  @NonNull
  public final TextView departmentMappingError;

  @NonNull
  public final TextView paymentMappingError;

  /**
   * Takes twenty-nine views, eight of them TextInputLayouts and six TextInputEditTexts, so
   * arguments swapped within one type still compile and attach inputs to the wrong fields;
   * coordinator and lineWidthLayout are derived here rather than passed in.
   */
  public FragmentPrinterBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton cancel, @NonNull MaterialAutoCompleteTextView configuration, @NonNull TextInputLayout configurationLayout, @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout, @NonNull TextInputEditText ip, @NonNull TextInputLayout ipLayout, @NonNull TextInputEditText lineLength, @NonNull TextInputLayout lineLengthLayout, @NonNull SwipeRefreshLayout loading, @NonNull MaterialAutoCompleteTextView model, @NonNull TextInputLayout modelLayout, @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText port, @NonNull TextInputLayout portLayout, @NonNull LinearLayout printerDepartmentsMapping, @NonNull LinearLayout printerPaymentsMapping, @NonNull ImageView printerToolbarBack, @NonNull MaterialButton save, @NonNull TextInputEditText username, @NonNull TextInputLayout usernameLayout, @NonNull ImageView departmentMappingIncomplete, @NonNull ImageView departmentMappingComplete, @NonNull ImageView paymentMappingIncomplete, @NonNull ImageView paymentMappingComplete, @NonNull TextView departmentMappingError, @NonNull TextView paymentMappingError) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.configuration = configuration;
    this.configurationLayout = configurationLayout;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ip = ip;
    this.ipLayout = ipLayout;
    this.lineLength = lineLength;
    this.lineLengthLayout = lineLengthLayout;
    this.loading = loading;
    this.model = model;
    this.modelLayout = modelLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.port = port;
    this.portLayout = portLayout;
    this.printerDepartmentsMapping = printerDepartmentsMapping;
    this.printerPaymentsMapping = printerPaymentsMapping;
    this.printerToolbarBack = printerToolbarBack;
    this.save = save;
    this.username = username;
    this.usernameLayout = usernameLayout;
    this.departmentMappingIncomplete = departmentMappingIncomplete;
    this.departmentMappingComplete = departmentMappingComplete;
    this.paymentMappingIncomplete = paymentMappingIncomplete;
    this.paymentMappingComplete = paymentMappingComplete;
    // coordinator comes from rootView, so the two can never differ.
    this.coordinator = rootView;
    // lineWidthLayout reuses lineLengthLayout, so setting an error or hint through either name
    // changes the same on-screen layout, and neither name needs a lookup of its own.
    this.lineWidthLayout = lineLengthLayout;
    this.departmentMappingError = departmentMappingError;
    this.paymentMappingError = paymentMappingError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params; the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach false so layout params are built from it;
   * addView attaches only when attachToParent is true, which then needs a non-null parent or
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view error leaves the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentPrinterBinding bind(@NonNull View rootView) {
    // id names only the first gap; e.g. if every view through lineLength is found but
    // printerDepartmentsMapping is not, the nest unwinds with id set to
    // R.id.printerDepartmentsMapping, and the remaining ten ids, from printerPaymentsMapping to
    // loading, are never tried, so each run reports at most one absent view.
    int id;
    id = R.id.printerToolbarBack;
    // A view with this id but of another type fails with ClassCastException at the assignment
    // instead of reaching the missing-view message; the same holds for every lookup below.
    ImageView printerToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (printerToolbarBack != null) {
      // Each TextInputLayout is looked up before its input field, so when both are absent it is
      // the layout's id that gets reported.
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
              id = R.id.configurationLayout;
              TextInputLayout configurationLayout = ViewBindings.findChildViewById(rootView, id);
              if (configurationLayout != null) {
                id = R.id.configuration;
                MaterialAutoCompleteTextView configuration = ViewBindings.findChildViewById(rootView, id);
                if (configuration != null) {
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
                          id = R.id.usernameLayout;
                          TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
                          if (usernameLayout != null) {
                            id = R.id.username;
                            TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
                            if (username != null) {
                              id = R.id.passwordLayout;
                              TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                              if (passwordLayout != null) {
                                id = R.id.password;
                                TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
                                if (password != null) {
                                  id = R.id.lineLengthLayout;
                                  TextInputLayout lineLengthLayout = ViewBindings.findChildViewById(rootView, id);
                                  if (lineLengthLayout != null) {
                                    id = R.id.lineLength;
                                    TextInputEditText lineLength = ViewBindings.findChildViewById(rootView, id);
                                    if (lineLength != null) {
                                      id = R.id.printerDepartmentsMapping;
                                      LinearLayout printerDepartmentsMapping = ViewBindings.findChildViewById(rootView, id);
                                      if (printerDepartmentsMapping != null) {
                                        id = R.id.printerPaymentsMapping;
                                        LinearLayout printerPaymentsMapping = ViewBindings.findChildViewById(rootView, id);
                                        if (printerPaymentsMapping != null) {
                                          id = R.id.cancel;
                                          MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                                          if (cancel != null) {
                                            id = R.id.save;
                                            MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                                            if (save != null) {
                                              // The four markers are checked as department
                                              // incomplete, department complete, payment
                                              // incomplete, payment complete, and the first absent
                                              // one in that order is named.
                                              id = R.id.departmentMappingIncomplete;
                                              ImageView departmentMappingIncomplete = ViewBindings.findChildViewById(rootView, id);
                                              if (departmentMappingIncomplete != null) {
                                                id = R.id.departmentMappingComplete;
                                                ImageView departmentMappingComplete = ViewBindings.findChildViewById(rootView, id);
                                                if (departmentMappingComplete != null) {
                                                  id = R.id.paymentMappingIncomplete;
                                                  ImageView paymentMappingIncomplete = ViewBindings.findChildViewById(rootView, id);
                                                  if (paymentMappingIncomplete != null) {
                                                    id = R.id.paymentMappingComplete;
                                                    ImageView paymentMappingComplete = ViewBindings.findChildViewById(rootView, id);
                                                    if (paymentMappingComplete != null) {
                                                      id = R.id.departmentMappingError;
                                                      TextView departmentMappingError = ViewBindings.findChildViewById(rootView, id);
                                                      if (departmentMappingError != null) {
                                                        id = R.id.paymentMappingError;
                                                        TextView paymentMappingError = ViewBindings.findChildViewById(rootView, id);
                                                        if (paymentMappingError != null) {
                                                          id = R.id.loading;
                                                          SwipeRefreshLayout loading = ViewBindings.findChildViewById(rootView, id);
                                                          if (loading != null) {
                                                            // The root is cast to CoordinatorLayout only here,
                                                            // after all twenty-eight children are found; the
                                                            // constructor then aliases coordinator to it and
                                                            // lineWidthLayout to lineLengthLayout.
                                                            return new FragmentPrinterBinding((CoordinatorLayout) rootView, cancel, configuration, configurationLayout, description, descriptionLayout, ip, ipLayout, lineLength, lineLengthLayout, loading, model, modelLayout, password, passwordLayout, port, portLayout, printerDepartmentsMapping, printerPaymentsMapping, printerToolbarBack, save, username, usernameLayout, departmentMappingIncomplete, departmentMappingComplete, paymentMappingIncomplete, paymentMappingComplete, departmentMappingError, paymentMappingError);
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
    // getResourceName gives the package:type/entry name of the failed id, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
