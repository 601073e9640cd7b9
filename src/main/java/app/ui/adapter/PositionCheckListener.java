/*
 * Forwards a checkbox toggle to the owner's documentSettings callback as (position, isChecked).
 * The callback is read at each change, so it can be set after the listener is attached, and while
 * it is null a toggle does nothing.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import app.billing.BillItemState;
import kotlin.jvm.functions.Function2;

public final class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BillItemState owner;
    public final int position;

    public PositionCheckListener(BillItemState documentOption, int position) {
        this.owner = documentOption;
        this.position = position;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function2<Object, Object, Object> documentSettings = this.owner.documentSettings;
        if (documentSettings != null) {
            documentSettings.invoke(position, isChecked);
        }
    }
}
