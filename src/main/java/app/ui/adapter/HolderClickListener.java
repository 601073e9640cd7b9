/*
 * Runs the payment view holder's onCancel callback on each click, ignoring the clicked view.
 */
package app.ui.adapter;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final PaymentViewHolder holder;

    public HolderClickListener(PaymentViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.holder.onCancel.invoke();
    }
}
