/*
 * Sends the captured organization to the delegate's onItemEdit callback on click.
 * EntityClickListener's non-zero kind uses the same delegate type but calls onItemClick instead.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.organization.entity.Organization;

public final class OrganizationSelectListener implements View.OnClickListener {
    public final OrganizationItemDelegate holder;
    public final Organization organization;

    public OrganizationSelectListener(OrganizationItemDelegate organizerItemDelegate, Organization organization) {
        this.holder = organizerItemDelegate;
        this.organization = organization;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.holder.onItemEdit.invoke(this.organization);
    }
}
