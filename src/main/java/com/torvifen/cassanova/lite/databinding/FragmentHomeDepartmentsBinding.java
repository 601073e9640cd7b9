/*
 * Gives callers typed references to fragment_home_departments: a RecyclerView, a LinearLayout
 * frame, a display TextView and eighteen Buttons. inflate inflates the layout and passes its root
 * to bind. bind checks twenty-one descendant IDs in a fixed order and stops at the first that is
 * absent, naming that view in the exception. When every view is found, it casts the root to
 * ConstraintLayout and builds the binding. The lookup order and the constructor's parameter order
 * differ, so the two must be kept in step separately whenever a view is added or removed.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_home_departments: the departments grid beside the keypad.
 */
public final class FragmentHomeDepartmentsBinding implements ViewBinding {
  /**
   * The only view not found by ID; bind obtains it by casting the root passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final Button keypad0;

  @NonNull
  public final Button keypad00;

  @NonNull
  public final Button keypad1;

  @NonNull
  public final Button keypad2;

  @NonNull
  public final Button keypad3;

  @NonNull
  public final Button keypad4;

  @NonNull
  public final Button keypad5;

  @NonNull
  public final Button keypad6;

  @NonNull
  public final Button keypad7;

  @NonNull
  public final Button keypad8;

  @NonNull
  public final Button keypad9;

  @NonNull
  public final Button keypadDecimal;

  @NonNull
  public final Button keypadDel;

  @NonNull
  public final TextView keypadDisplay;

  /**
   * Found and checked ahead of keypadDisplay and every keypad button.
   */
  @NonNull
  public final LinearLayout keypadFrame;

  @NonNull
  public final Button keypadMinus;

  @NonNull
  public final Button keypadPercentMinus;

  @NonNull
  public final Button keypadRefund;

  @NonNull
  public final Button keypadTimes;

  /**
   * Eighteen of the parameters are Buttons, so arguments are matched only by position. Swapping
   * any two, for example keypad0 and keypad00, would compile but bind each field to the other
   * view, so this order and bind's call must change together.
   */
  public FragmentHomeDepartmentsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView departments, @NonNull Button keypad0, @NonNull Button keypad00, @NonNull Button keypad1, @NonNull Button keypad2, @NonNull Button keypad3, @NonNull Button keypad4, @NonNull Button keypad5, @NonNull Button keypad6, @NonNull Button keypad7, @NonNull Button keypad8, @NonNull Button keypad9, @NonNull Button keypadDecimal, @NonNull Button keypadDel, @NonNull TextView keypadDisplay, @NonNull LinearLayout keypadFrame, @NonNull Button keypadMinus, @NonNull Button keypadPercentMinus, @NonNull Button keypadRefund, @NonNull Button keypadTimes) {
    this.rootView = rootView;
    this.departments = departments;
    this.keypad0 = keypad0;
    this.keypad00 = keypad00;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadDecimal = keypadDecimal;
    this.keypadDel = keypadDel;
    this.keypadDisplay = keypadDisplay;
    this.keypadFrame = keypadFrame;
    this.keypadMinus = keypadMinus;
    this.keypadPercentMinus = keypadPercentMinus;
    this.keypadRefund = keypadRefund;
    this.keypadTimes = keypadTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because of the manual
   * parent.addView.
   */
  @NonNull
  public static FragmentHomeDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent supplies only layout params, and the inflater returns
    // the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.fragment_home_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentHomeDepartmentsBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so the first one that fails is the one named in the
    // exception.
    int id;
    id = R.id.departments;
    RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
    if (departments != null) {
      id = R.id.keypadFrame;
      LinearLayout keypadFrame = ViewBindings.findChildViewById(rootView, id);
      if (keypadFrame != null) {
        id = R.id.keypadDisplay;
        TextView keypadDisplay = ViewBindings.findChildViewById(rootView, id);
        if (keypadDisplay != null) {
          // The buttons are checked in the order 7, 8, 9, Del, 4, 5, 6, Times, 1, 2, 3, Minus, 0,
          // 00, Decimal, PercentMinus, Refund. When several are missing, the earliest in this
          // order is reported.
          id = R.id.keypad7;
          Button keypad7 = ViewBindings.findChildViewById(rootView, id);
          if (keypad7 != null) {
            id = R.id.keypad8;
            Button keypad8 = ViewBindings.findChildViewById(rootView, id);
            if (keypad8 != null) {
              id = R.id.keypad9;
              Button keypad9 = ViewBindings.findChildViewById(rootView, id);
              if (keypad9 != null) {
                id = R.id.keypadDel;
                Button keypadDel = ViewBindings.findChildViewById(rootView, id);
                if (keypadDel != null) {
                  id = R.id.keypad4;
                  Button keypad4 = ViewBindings.findChildViewById(rootView, id);
                  if (keypad4 != null) {
                    id = R.id.keypad5;
                    Button keypad5 = ViewBindings.findChildViewById(rootView, id);
                    if (keypad5 != null) {
                      id = R.id.keypad6;
                      Button keypad6 = ViewBindings.findChildViewById(rootView, id);
                      if (keypad6 != null) {
                        // For example, if the ten views before keypadTimes are found but
                        // keypadTimes is not, id holds R.id.keypadTimes, and the remaining buttons
                        // are never looked up.
                        id = R.id.keypadTimes;
                        Button keypadTimes = ViewBindings.findChildViewById(rootView, id);
                        if (keypadTimes != null) {
                          id = R.id.keypad1;
                          Button keypad1 = ViewBindings.findChildViewById(rootView, id);
                          if (keypad1 != null) {
                            id = R.id.keypad2;
                            Button keypad2 = ViewBindings.findChildViewById(rootView, id);
                            if (keypad2 != null) {
                              id = R.id.keypad3;
                              Button keypad3 = ViewBindings.findChildViewById(rootView, id);
                              if (keypad3 != null) {
                                id = R.id.keypadMinus;
                                Button keypadMinus = ViewBindings.findChildViewById(rootView, id);
                                if (keypadMinus != null) {
                                  id = R.id.keypad0;
                                  Button keypad0 = ViewBindings.findChildViewById(rootView, id);
                                  if (keypad0 != null) {
                                    id = R.id.keypad00;
                                    Button keypad00 = ViewBindings.findChildViewById(rootView, id);
                                    if (keypad00 != null) {
                                      id = R.id.keypadDecimal;
                                      Button keypadDecimal = ViewBindings.findChildViewById(rootView, id);
                                      if (keypadDecimal != null) {
                                        id = R.id.keypadPercentMinus;
                                        Button keypadPercentMinus = ViewBindings.findChildViewById(rootView, id);
                                        if (keypadPercentMinus != null) {
                                          id = R.id.keypadRefund;
                                          Button keypadRefund = ViewBindings.findChildViewById(rootView, id);
                                          if (keypadRefund != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException after all twenty-one
                                            // lookups have already passed.
                                            return new FragmentHomeDepartmentsBinding((ConstraintLayout) rootView, departments, keypad0, keypad00, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9, keypadDecimal, keypadDel, keypadDisplay, keypadFrame, keypadMinus, keypadPercentMinus, keypadRefund, keypadTimes);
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
    // getResourceName turns the failing ID into "<package>:id/<name>", so the missing keypadTimes
    // above yields a message ending in "<package>:id/keypadTimes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
