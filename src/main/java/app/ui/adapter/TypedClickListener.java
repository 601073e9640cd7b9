package app.ui.adapter;

import android.view.View;

import app.billing.PaymentMethod;
import com.torvifen.cassanova.bl.items.entity.Item;

/**
 * Kind 0 needs a PaymentMethodAdapter and a PaymentMethod. Any other kind needs an ItemViewHolder
 * and an Item, and deletes that item. Any other types throw ClassCastException on click.
 */
public final class TypedClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public TypedClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) first;
                PaymentMethod option = (PaymentMethod) second;
                adapter.listener.invoke(option);
                break;
            default:
                ItemViewHolder holder = (ItemViewHolder) first;
                Item item = (Item) second;
                holder.onItemDelete.invoke(item);
                break;
        }
    }
}
