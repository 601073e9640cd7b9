/*
 * Click listener that acts on kind: kind 0 passes the target, as NavDirections, with the clicked
 * view to Navigation.c, and every other kind invokes the onCancel callback of a PaymentViewHolder
 * target.
 */
package androidx.navigation;

import android.view.View;

import app.ui.adapter.PaymentViewHolder;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * The runtime type must match kind, or the cast in onClick throws ClassCastException on the
     * first click.
     */
    public final Object target;

    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Navigation.c((NavDirections) this.target, view);
                return;
            default:
                PaymentViewHolder holder = (PaymentViewHolder) this.target;
                ek.a_2 function0 = holder.onCancel;
                function0.invoke();
                return;
        }
    }
}
