package androidx.room;

import android.widget.EditText;

import com.fenvevo.base.common.extensions.EditTextExtensionsKt;

/**
 * Runnable posted with a captured view; kind 2 (app.ui.FocusPostListener) focuses the edit text
 * and shows the keyboard, as kind 2 of androidx.lifecycle.EditTextActionRunnable does.
 */
public final class FocusAndShowKeyboardRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FocusAndShowKeyboardRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EditTextExtensionsKt.focusAndShowKeyboard((EditText) this.target);
    }
}
