/*
 * Holds typed references to the sixteen child views of the settings layout plus its scrolling
 * root. These are the menu rows, the company name, the sync text, icon and last-sync line, and the
 * debug group with its two buttons. inflate hands the fresh tree to bind, which searches for the
 * children one by one and builds the binding only once all sixteen are found. The constructor
 * takes its views in alphabetical order of field name, which differs from the lookup order. A new
 * view therefore has to be added to the lookup chain, the constructor signature and the final
 * constructor call, each in its own position.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_settings: the settings menu: one row a screen, the sync state and the hidden debug buttons.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ScrollView, and the one getRoot returns.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView categories;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final Button debugBtn1;

  @NonNull
  public final Button debugBtn2;

  /**
   * Required like every other child: bind throws if the layout lacks the debug group or either
   * debug button, whatever their visibility.
   */
  @NonNull
  public final LinearLayout debugGroup;

  @NonNull
  public final TextView departments;

  @NonNull
  public final TextView documents;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView items;

  @NonNull
  public final TextView paymentDevices;

  @NonNull
  public final TextView print;

  @NonNull
  public final TextView sync;

  /**
   * The only ImageView among the children. findChildViewById is generic, so if the view under this
   * ID has another type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView syncIcon;

  @NonNull
  public final TextView syncLast;

  @NonNull
  public final TextView vatRate;

  /**
   * The parameters follow alphabetical field order. Because all seventeen are views, swapping two
   * arguments of the same type compiles but wires the wrong view.
   */
  public FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView categories, @NonNull TextView companyName, @NonNull TextView customerService, @NonNull Button debugBtn1, @NonNull Button debugBtn2, @NonNull LinearLayout debugGroup, @NonNull TextView departments, @NonNull TextView documents, @NonNull TextView information, @NonNull TextView items, @NonNull TextView paymentDevices, @NonNull TextView print, @NonNull TextView sync, @NonNull ImageView syncIcon, @NonNull TextView syncLast, @NonNull TextView vatRate) {
    this.rootView = rootView;
    this.categories = categories;
    this.companyName = companyName;
    this.customerService = customerService;
    this.debugBtn1 = debugBtn1;
    this.debugBtn2 = debugBtn2;
    this.debugGroup = debugGroup;
    this.departments = departments;
    this.documents = documents;
    this.information = information;
    this.items = items;
    this.paymentDevices = paymentDevices;
    this.print = print;
    this.sync = sync;
    this.syncIcon = syncIcon;
    this.syncLast = syncLast;
    this.vatRate = vatRate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView root, not the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so a null result leaves it naming the missing view.
    // For example, if print is absent, five lookups have passed, id equals R.id.print, and the
    // remaining ten are skipped.
    int id;
    id = R.id.companyName;
    TextView companyName = ViewBindings.findChildViewById(rootView, id);
    if (companyName != null) {
      id = R.id.vatRate;
      TextView vatRate = ViewBindings.findChildViewById(rootView, id);
      if (vatRate != null) {
        id = R.id.departments;
        TextView departments = ViewBindings.findChildViewById(rootView, id);
        if (departments != null) {
          id = R.id.categories;
          TextView categories = ViewBindings.findChildViewById(rootView, id);
          if (categories != null) {
            id = R.id.items;
            TextView items = ViewBindings.findChildViewById(rootView, id);
            if (items != null) {
              id = R.id.print;
              TextView print = ViewBindings.findChildViewById(rootView, id);
              if (print != null) {
                id = R.id.paymentDevices;
                TextView paymentDevices = ViewBindings.findChildViewById(rootView, id);
                if (paymentDevices != null) {
                  id = R.id.documents;
                  TextView documents = ViewBindings.findChildViewById(rootView, id);
                  if (documents != null) {
                    id = R.id.sync;
                    TextView sync = ViewBindings.findChildViewById(rootView, id);
                    if (sync != null) {
                      id = R.id.syncIcon;
                      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
                      if (syncIcon != null) {
                        id = R.id.syncLast;
                        TextView syncLast = ViewBindings.findChildViewById(rootView, id);
                        if (syncLast != null) {
                          id = R.id.information;
                          TextView information = ViewBindings.findChildViewById(rootView, id);
                          if (information != null) {
                            id = R.id.customerService;
                            TextView customerService = ViewBindings.findChildViewById(rootView, id);
                            if (customerService != null) {
                              id = R.id.debugGroup;
                              LinearLayout debugGroup = ViewBindings.findChildViewById(rootView, id);
                              if (debugGroup != null) {
                                id = R.id.debugBtn1;
                                Button debugBtn1 = ViewBindings.findChildViewById(rootView, id);
                                if (debugBtn1 != null) {
                                  id = R.id.debugBtn2;
                                  Button debugBtn2 = ViewBindings.findChildViewById(rootView, id);
                                  if (debugBtn2 != null) {
                                    // The arguments follow the constructor's alphabetical order,
                                    // not the lookup order above. The ScrollView cast throws
                                    // ClassCastException for any other root type.
                                    return new FragmentSettingsBinding((ScrollView) rootView, categories, companyName, customerService, debugBtn1, debugBtn2, debugGroup, departments, documents, information, items, paymentDevices, print, sync, syncIcon, syncLast, vatRate);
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
    // Reached from any failed lookup. getResourceName converts the ID still held in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
