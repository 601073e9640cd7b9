/*
 * Forwards every click, whichever view it comes from, to the owning ConfirmDialog's onConfirm.
 */
package app.callbacks2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ConfirmDialog owner;

    public DismissClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onConfirm();
    }

}
