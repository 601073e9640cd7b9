/*
 * Routes a click to one of two adapter-delegate callbacks, chosen by an int kind fixed at
 * construction. Kind 0 casts the target to CategoryDelegate and passes the entity as a Category to
 * its delete callback. Any other kind casts the target to ItemAdapterDelegate and passes the
 * entity as an Item to its edit listener. Mismatched types throw ClassCastException on click.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final BaseDiffAdapter target;
    public final SynchronizedEntity entity;
    /**
     * Only 0 is special; all other values take the item-edit branch.
     */
    public final int kind;

    public CategoryItemClickListener(BaseDiffAdapter target, SynchronizedEntity entity, int kind) {
        this.kind = kind;
        this.target = target;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CategoryDelegate categoryDelegate = (CategoryDelegate) target;
                Category category = (Category) entity;
                categoryDelegate.onDelete.invoke(category);
                break;
            default:
                ItemAdapterDelegate itemAdapterDelegate = (ItemAdapterDelegate) target;
                Item item = (Item) entity;
                itemAdapterDelegate.onEditListener.invoke(item);
                break;
        }
    }
}
