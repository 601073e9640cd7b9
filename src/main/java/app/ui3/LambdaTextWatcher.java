/*
 * Forwards each change that ThrottledTextWatcher lets through to the MultiEventHandler, passing
 * the Editable unchanged; super(0) still gives the 20 ms window.
 */
package app.ui3;

import android.text.Editable;

import app.ui.MultiEventHandler;

public final class LambdaTextWatcher extends ThrottledTextWatcher {
    public final MultiEventHandler callback;

    public LambdaTextWatcher(MultiEventHandler multiEventHandler) {
        super(0);
        this.callback = multiEventHandler;
    }

    @Override
    public final void onDebouncedTextChanged(Editable editable) {
        this.callback.invoke(editable);
    }
}
