package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's R8 group of posted view actions, chosen by kind; kind 5 (posted by
 * app.ui3.KeyboardOnFocusListener once the window has focus) opens the soft keyboard for the view.
 */
public final class a0_2 implements Runnable {
    public final View view;
    public final int kind;

    public a0_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                InputMethodManager inputMethodManager =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }
}
