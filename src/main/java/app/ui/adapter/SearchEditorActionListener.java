/*
 * Handles editor actions from a payment row's input field. On the done action, it emits a new
 * Object on the holder's signal, then hides the soft keyboard using the input field's window
 * token.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PaymentViewHolder holder;

    public SearchEditorActionListener(PaymentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the IME "done" action
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.holder.getSignal().onNext(new Object());
            // The service is type-checked before use, so if it is missing or of another type,
            // hiding the keyboard is skipped instead of failing.
            Object obj = this.holder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager inputMethodManager = null;
            if (obj instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) obj;
            }
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.holder.getBinding().inputField.getWindowToken(), 0);
            }
            // Returning true consumes the done action. Any other action returns false and gets the
            // default handling.
            return true;
        }
        return false;
    }
}
