/*
 * Waits for the EditText's window to gain focus, then posts an a0_2 runnable for the EditText if
 * it is focused.
 */
package app.ui3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.widget.a0_2;

public final class KeyboardOnFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final EditText editText;

    public KeyboardOnFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View view = this.editText;
            // The listener unregisters on the first focus gain, so there is at most one post per
            // registration; focus losses leave it registered.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            if (view.isFocused()) {
                view.post(new a0_2(view, 5));
            }
        }
    }
}
