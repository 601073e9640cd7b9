package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.teamsystem.cassaessential.R;

/**
 * Binding for fragment_tax: a VAT rate's form: value, description, nature, ATECO code and print flags.
 */
public final class FragmentTaxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView ateco;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final MaterialAutoCompleteTextView nature;

  @NonNull
  public final CheckBox noFiscalPrint;

  @NonNull
  public final CheckBox noFiscalPrintMixed;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ImageView taxToolbarBack;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final CheckBox ventilazione;

  public FragmentTaxBinding(@NonNull LinearLayout rootView, @NonNull MaterialAutoCompleteTextView ateco, @NonNull MaterialButton cancel, @NonNull TextInputEditText description, @NonNull MaterialAutoCompleteTextView nature, @NonNull CheckBox noFiscalPrint, @NonNull CheckBox noFiscalPrintMixed, @NonNull MaterialButton save, @NonNull ImageView taxToolbarBack, @NonNull TextInputEditText value, @NonNull CheckBox ventilazione) {
    this.rootView = rootView;
    this.ateco = ateco;
    this.cancel = cancel;
    this.description = description;
    this.nature = nature;
    this.noFiscalPrint = noFiscalPrint;
    this.noFiscalPrintMixed = noFiscalPrintMixed;
    this.save = save;
    this.taxToolbarBack = taxToolbarBack;
    this.value = value;
    this.ventilazione = ventilazione;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentTaxBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.taxToolbarBack;
    ImageView taxToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (taxToolbarBack != null) {
      id = R.id.value;
      TextInputEditText value = ViewBindings.findChildViewById(rootView, id);
      if (value != null) {
        id = R.id.description;
        TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          id = R.id.nature;
          MaterialAutoCompleteTextView nature = ViewBindings.findChildViewById(rootView, id);
          if (nature != null) {
            id = R.id.ateco;
            MaterialAutoCompleteTextView ateco = ViewBindings.findChildViewById(rootView, id);
            if (ateco != null) {
              id = R.id.noFiscalPrint;
              CheckBox noFiscalPrint = ViewBindings.findChildViewById(rootView, id);
              if (noFiscalPrint != null) {
                id = R.id.noFiscalPrintMixed;
                CheckBox noFiscalPrintMixed = ViewBindings.findChildViewById(rootView, id);
                if (noFiscalPrintMixed != null) {
                  id = R.id.ventilazione;
                  CheckBox ventilazione = ViewBindings.findChildViewById(rootView, id);
                  if (ventilazione != null) {
                    id = R.id.cancel;
                    MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                      id = R.id.save;
                      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                      if (save != null) {
                        return new FragmentTaxBinding((LinearLayout) rootView, ateco, cancel, description, nature, noFiscalPrint, noFiscalPrintMixed, save, taxToolbarBack, value, ventilazione);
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
