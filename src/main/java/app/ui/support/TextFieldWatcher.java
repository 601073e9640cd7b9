/*
 * A TextWatcher that acts only in onTextChanged, re-checking the wrapped text field after every
 * edit; the before and after callbacks do nothing.
 */
package app.ui.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

/**
 * Shows the trailing drawable of the text field only while it contains text.
 */
public final class TextFieldWatcher implements TextWatcher {

    public final SumUpTextField textField;

    public TextFieldWatcher(SumUpTextField textField) {
        this.textField = textField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence leaves the drawable as it was. Otherwise length 0 hides the drawable and
        // any character shows it.
        if (s != null) {
            boolean hasContent = s.length() > 0;
            textField.setTrailingDrawableVisibility(hasContent);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
