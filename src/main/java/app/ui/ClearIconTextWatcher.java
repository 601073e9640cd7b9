/*
 * Swaps the right-hand compound drawable of a text input field after every edit: one drawable
 * while the field holds at least one character, the other when its text is empty or null.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public final class ClearIconTextWatcher
implements TextWatcher {
  public final Drawable clearDrawable;
  public final Drawable emptyDrawable;
  public final TextInputEditText editText;

  public ClearIconTextWatcher(TextInputEditText textInputEditText, Drawable clearDrawable, Drawable emptyDrawable) {
    this.editText = textInputEditText;
    this.clearDrawable = clearDrawable;
    this.emptyDrawable = emptyDrawable;
  }

  // Shows the end drawable that matches whether the field holds text.
  @Override
  public final void afterTextChanged(Editable editable) {
    TextInputEditText textInputEditText = this.editText;
    CharSequence text = textInputEditText.getText();
    // Passing null for the left, top and bottom slots clears any drawables set there, so only the
    // right slot shows an image.
    textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
        text != null && text.length() > 0 ? this.clearDrawable : this.emptyDrawable, null);
  }

  /**
   * The before and during callbacks stay empty because the choice depends only on the text once
   * the edit is done.
   */
  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }
}
