package com.torvifen.cassanova.lite.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for dialog_new_document_numbering: the numbering part drop-down, the text of the new
 * numbering and the cancel and save buttons. BaseDocumentNumberingDialog looks the views up itself.
 */
public final class DialogNewDocumentNumberingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final AutoCompleteTextView dropdownOptions;

  @NonNull
  public final MaterialButton save;

  public DialogNewDocumentNumberingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel,
      @NonNull TextInputEditText description, @NonNull AutoCompleteTextView dropdownOptions,
      @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.dropdownOptions = dropdownOptions;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
