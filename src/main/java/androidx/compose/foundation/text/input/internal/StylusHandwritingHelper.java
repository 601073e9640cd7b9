/*
 * Tells the input method manager to accept stylus handwriting that another view handed off to this
 * view.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingHelper {

    public static void acceptStylusDelegation(InputMethodManager imm, View view) {
        imm.acceptStylusHandwritingDelegation(view);
    }
}
