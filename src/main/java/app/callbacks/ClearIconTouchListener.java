/*
 * Turns touches on a text field's right-hand padding zone into a clear action. The listener is
 * attached to a TextInputEditText and claims every touch event whose x falls in that zone. When
 * the finger lifts there, it passes the stored field to the callback.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class ClearIconTouchListener implements View.OnTouchListener {
    public final TextInputEditText editText;
    public final kotlin.jvm.functions.Function1<Object, Object> onClear;

    public ClearIconTouchListener(kotlin.jvm.functions.Function1<Object, Object> onClear, TextInputEditText editText) {
        this.onClear = onClear;
        this.editText = editText;
    }

    // Consumes touches on the trailing padding area and fires the callback on release.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        if (view instanceof TextInputEditText) {
            TextInputEditText textInputEditText = (TextInputEditText) view;
            // The zone starts at the width minus the total right padding, which includes any end
            // compound drawable; with width 400 and total right padding 60, any x of 340 or more
            // counts.
            if (event.getX() >= textInputEditText.getWidth() - textInputEditText.getTotalPaddingRight()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The stored editText, not the touched view, is what the callback receives.
                    this.onClear.invoke(this.editText);
                }
                return true;
            }
        }
        return false;
    }
}
