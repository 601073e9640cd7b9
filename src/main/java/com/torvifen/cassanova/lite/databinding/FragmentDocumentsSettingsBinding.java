/*
 * Gives callers typed references to the views of fragment_documents_settings: two printer
 * drop-downs, a text field, a checkbox, three input layouts, a back icon, cancel and save buttons,
 * and a CoordinatorLayout. inflate inflates the layout and passes its root to bind. bind checks
 * eleven descendant IDs one at a time, in a fixed order, and fails on the first that is absent. It
 * then casts the root, a SwipeRefreshLayout, and uses it for both rootView and loading. Any
 * refresh indicator shown through loading therefore acts on the whole layout's root.
 */
package com.torvifen.cassanova.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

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
 * Binding for fragment_documents_settings: the receipt and invoice printers, the receipt's courtesy line and VAT summary.
 */
public final class FragmentDocumentsSettingsBinding implements ViewBinding {
  /**
   * Refers to the same object as loading; bind passes the cast root into both slots.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Found by ID below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView documentsSettingsToolbarBack;

  @NonNull
  public final MaterialAutoCompleteTextView invoicePrinter;

  @NonNull
  public final TextInputLayout invoicePrinterLayout;

  @NonNull
  public final SwipeRefreshLayout loading;

  @NonNull
  public final TextInputEditText receiptCourtesy;

  @NonNull
  public final TextInputLayout receiptCourtesyLayout;

  @NonNull
  public final MaterialAutoCompleteTextView receiptPrinter;

  @NonNull
  public final TextInputLayout receiptPrinterLayout;

  @NonNull
  public final CheckBox receiptVatSummary;

  @NonNull
  public final MaterialButton save;

  /**
   * Thirteen arguments are matched by position, and several share a type: two MaterialButtons, two
   * MaterialAutoCompleteTextViews, three TextInputLayouts, and rootView and loading. Reordering
   * same-typed arguments would compile but bind the wrong view, so this order must match bind's
   * call.
   */
  public FragmentDocumentsSettingsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MaterialButton cancel, @NonNull CoordinatorLayout coordinator, @NonNull ImageView documentsSettingsToolbarBack, @NonNull MaterialAutoCompleteTextView invoicePrinter, @NonNull TextInputLayout invoicePrinterLayout, @NonNull SwipeRefreshLayout loading, @NonNull TextInputEditText receiptCourtesy, @NonNull TextInputLayout receiptCourtesyLayout, @NonNull MaterialAutoCompleteTextView receiptPrinter, @NonNull TextInputLayout receiptPrinterLayout, @NonNull CheckBox receiptVatSummary, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coordinator = coordinator;
    this.documentsSettingsToolbarBack = documentsSettingsToolbarBack;
    this.invoicePrinter = invoicePrinter;
    this.invoicePrinterLayout = invoicePrinterLayout;
    this.loading = loading;
    this.receiptCourtesy = receiptCourtesy;
    this.receiptCourtesyLayout = receiptCourtesyLayout;
    this.receiptPrinter = receiptPrinter;
    this.receiptPrinterLayout = receiptPrinterLayout;
    this.receiptVatSummary = receiptVatSummary;
    this.save = save;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because of the manual
   * parent.addView.
   */
  @NonNull
  public static FragmentDocumentsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params; with attachToRoot false the inflater
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_documents_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the inflated layout and throws naming the first one it lacks.
   */
  @NonNull
  public static FragmentDocumentsSettingsBinding bind(@NonNull View rootView) {
    // Left holding the last ID tried, so when a lookup fails the exception names exactly that
    // view.
    int id;
    id = R.id.documentsSettingsToolbarBack;
    ImageView documentsSettingsToolbarBack = ViewBindings.findChildViewById(rootView, id);
    if (documentsSettingsToolbarBack != null) {
      // Each input layout is checked before the field inside it, so if both are missing the layout
      // is the one reported.
      id = R.id.receiptPrinterLayout;
      TextInputLayout receiptPrinterLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptPrinterLayout != null) {
        id = R.id.receiptPrinter;
        MaterialAutoCompleteTextView receiptPrinter = ViewBindings.findChildViewById(rootView, id);
        if (receiptPrinter != null) {
          id = R.id.receiptCourtesyLayout;
          TextInputLayout receiptCourtesyLayout = ViewBindings.findChildViewById(rootView, id);
          if (receiptCourtesyLayout != null) {
            id = R.id.receiptCourtesy;
            TextInputEditText receiptCourtesy = ViewBindings.findChildViewById(rootView, id);
            if (receiptCourtesy != null) {
              id = R.id.receiptVatSummary;
              CheckBox receiptVatSummary = ViewBindings.findChildViewById(rootView, id);
              if (receiptVatSummary != null) {
                id = R.id.invoicePrinterLayout;
                TextInputLayout invoicePrinterLayout = ViewBindings.findChildViewById(rootView, id);
                if (invoicePrinterLayout != null) {
                  id = R.id.invoicePrinter;
                  MaterialAutoCompleteTextView invoicePrinter = ViewBindings.findChildViewById(rootView, id);
                  if (invoicePrinter != null) {
                    id = R.id.cancel;
                    MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                      id = R.id.save;
                      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
                      if (save != null) {
                        // The coordinator is checked last, after the buttons, so it is reported
                        // only when every other view is present.
                        id = R.id.coordinator;
                        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                        if (coordinator != null) {
                          // The root must be a SwipeRefreshLayout, or this cast throws
                          // ClassCastException, not the missing-view exception.
                          return new FragmentDocumentsSettingsBinding((SwipeRefreshLayout) rootView, cancel, coordinator, documentsSettingsToolbarBack, invoicePrinter, invoicePrinterLayout, (SwipeRefreshLayout) rootView, receiptCourtesy, receiptCourtesyLayout, receiptPrinter, receiptPrinterLayout, receiptVatSummary, save);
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
    // For example, if the views up to receiptCourtesy are found but the receiptVatSummary checkbox
    // is not, the message ends in "<package>:id/receiptVatSummary".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
