/*
 * Forwards each edit of a text field to the PaymentMapViewHolder's value-change callback, along
 * with its bound item. Only afterTextChanged acts.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public final class HolderTextWatcher2 implements TextWatcher {
    public final PaymentMapViewHolder holder;

    public HolderTextWatcher2(PaymentMapViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = (s != null ? s.toString() : null) != null && s.toString().length() > 0 ? s.toString() : null;
        // Empty text arrives as null from the line above. Both the callback and the item are
        // fetched through getters on every edit.
        this.holder.getOnPaymentMapValueChange().invoke(this.holder.getBoundItem(), text);
    }
}
