/*
 * Wraps the information layout's root and its five required children, four editable fields and a
 * toolbar back button, in final fields. bind works on a view tree the caller has already inflated
 * and builds the binding from it, and the binding holds nothing beyond those references.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamsystem.cassaessential.R;

/**
 * Binding for the information screen (fragment_information): the back button and the account,
 * sales point, device and version fields.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText accountName;

  @NonNull
  public final EditText deviceID;

  @NonNull
  public final ImageButton informationToolbarBack;

  @NonNull
  public final EditText salesPointID;

  @NonNull
  public final EditText version;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one is non-null.
   */
  public FragmentInformationBinding(@NonNull LinearLayout rootView, @NonNull EditText accountName,
      @NonNull EditText deviceID, @NonNull ImageButton informationToolbarBack,
      @NonNull EditText salesPointID, @NonNull EditText version) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.deviceID = deviceID;
    this.informationToolbarBack = informationToolbarBack;
    this.salesPointID = salesPointID;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and id keeps the last one tried; e.g. with accountName and
    // deviceID present but informationToolbarBack absent, control falls through to the throw with
    // id set to R.id.informationToolbarBack, and salesPointID and version are never looked up.
    int id = R.id.accountName;
    EditText accountName = ViewBindings.findChildViewById(rootView, id);
    if (accountName != null) {
      id = R.id.deviceID;
      EditText deviceID = ViewBindings.findChildViewById(rootView, id);
      if (deviceID != null) {
        id = R.id.informationToolbarBack;
        ImageButton informationToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (informationToolbarBack != null) {
          id = R.id.salesPointID;
          EditText salesPointID = ViewBindings.findChildViewById(rootView, id);
          if (salesPointID != null) {
            id = R.id.version;
            EditText version = ViewBindings.findChildViewById(rootView, id);
            if (version != null) {
              // The root is cast to LinearLayout only after all five children are found, so a root
              // of the wrong type fails with ClassCastException, not with the missing-view
              // message.
              return new FragmentInformationBinding((LinearLayout) rootView, accountName, deviceID,
                  informationToolbarBack, salesPointID, version);
            }
          }
        }
      }
    }
    // The resource name, not the raw int, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
