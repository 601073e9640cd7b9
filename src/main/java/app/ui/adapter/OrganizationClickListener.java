/*
 * Passes the organization captured at construction to the holder's onOrganizationSelected callback
 * on each click. Both fields are final, so reporting a different organization needs a new
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.organization.entity.Organization;

public final class OrganizationClickListener implements View.OnClickListener {
    public final OrganizationViewHolder organizationViewHolder;
    public final Organization organization;

    public OrganizationClickListener(OrganizationViewHolder organizationViewHolder, Organization organization) {
        this.organizationViewHolder = organizationViewHolder;
        this.organization = organization;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.organizationViewHolder.onOrganizationSelected.invoke(this.organization);
    }
}
