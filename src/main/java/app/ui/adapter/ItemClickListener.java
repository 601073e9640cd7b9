package app.ui.adapter;

import android.view.View;

import app.billing.PaymentMethod;
import com.torvifen.cassanova.bl.items.entity.Item;

/**
 * Kind 0 selects a PaymentMethod through PaymentViewHolder, and any other kind selects an Item
 * through ItemViewHolder. Target and payload must match that kind's casts.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BindingViewHolder target;
    public final Object payload;
    public final int kind;

    public ItemClickListener(BindingViewHolder target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PaymentMethodAdapter.PaymentViewHolder holder = (PaymentMethodAdapter.PaymentViewHolder) target;
                PaymentMethod option = (PaymentMethod) payload;
                holder.onSelected.invoke(option);
                break;
            default:
                ItemViewHolder holder1 = (ItemViewHolder) target;
                Item item = (Item) payload;
                holder1.onItemSelected.invoke(item);
                break;
        }
    }
}
