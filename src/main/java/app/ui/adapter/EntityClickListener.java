/*
 * Forwards a click on a synchronized entity to a callback chosen by kind. Kind 0 casts owner to
 * CustomerViewHolder and calls onCustomerEdit; any other kind casts owner to
 * OrganizationItemDelegate and calls onItemClick. A type that does not match kind throws
 * ClassCastException on click.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

public final class EntityClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final SynchronizedEntity synchronizedEntity;

    /**
     * Parameter order is owner, entity, then kind, which differs from the field order.
     */
    public EntityClickListener(Object delegate, SynchronizedEntity customer, int kind) {
        this.kind = kind;
        this.owner = delegate;
        this.synchronizedEntity = customer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        switch (kind) {
            case 0:
                ((CustomerViewHolder)owner).onCustomerEdit.invoke((Customer)synchronizedEntity);
                break;
            default:
                ((OrganizationItemDelegate)owner).onItemClick.invoke((Organization)synchronizedEntity);
                break;
        }
    }
}
