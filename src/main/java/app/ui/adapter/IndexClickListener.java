/*
 * Reports a click on a home item to the holder's onItemClick, passing the item's getItem() value
 * and the index fixed when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.billing.ItemModel;

public final class IndexClickListener implements View.OnClickListener {
    public final HomeItemViewHolder holder;
    public final ItemModel item;
    public final int index;

    public IndexClickListener(HomeItemViewHolder holder, ItemModel item, int index) {
        this.holder = holder;
        this.item = item;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.holder.onItemClick.invoke(item.getItem(), index);
    }
}
