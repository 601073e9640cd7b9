/*
 * Keeps typed references to a layout with a TextInputEditText, an AutoCompleteTextView and two
 * MaterialButtons under a LinearLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AutoCompleteTextView dropdown;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * cancelButton and saveButton share a type, so swapping them compiles; the signature takes
   * cancelButton second and saveButton last, with nameInput and dropdown between.
   */
  public FormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull TextInputEditText nameInput, @NonNull AutoCompleteTextView dropdown,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.dropdown = dropdown;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
