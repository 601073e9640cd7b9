/*
 * Routes a click to one of two view-holder callbacks, chosen by an int kind fixed at construction.
 * Kind 0 casts the target to CategoryViewHolder and passes the entity as a Category to its
 * selection callback. Any other kind casts it to OrganizationViewHolder and passes the entity as
 * an Organization to its edit callback. Mismatched types throw ClassCastException on click.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

public final class CategoryOrganizationClickListener implements View.OnClickListener {
    public final BindingViewHolder target;
    public final SynchronizedEntity entity;
    /**
     * Only 0 is special; every other value takes the organization-edit branch.
     */
    public final int kind;

    public CategoryOrganizationClickListener(BindingViewHolder target, SynchronizedEntity entity, int kind) {
        this.kind = kind;
        this.target = target;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CategoryViewHolder holder = (CategoryViewHolder) target;
                Category category = (Category) entity;
                holder.onCategorySelected.invoke(category);
                break;
            default:
                OrganizationViewHolder holder2 = (OrganizationViewHolder) target;
                Organization organization = (Organization) entity;
                holder2.onOrganizationEdit.invoke(organization);
                break;
        }
    }
}
