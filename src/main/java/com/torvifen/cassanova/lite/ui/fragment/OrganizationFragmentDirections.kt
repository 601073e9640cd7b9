/*
 * Builds the one navigation request to the organization destination, with an optional Organization
 * stored under "organization". The Bundle is rebuilt on each read, and a missing organization
 * still yields a valid request.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import java.io.Serializable

class OrganizationFragmentDirections private constructor() {
    data class ToOrganization(val organization: Organization? = null) : NavDirections {
        /**
         * The action id is stored at construction and is not part of equality, so equal
         * organizations give equal requests.
         */
        override val actionId: Int = R.id.toOrganization

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // With organization null and Organization Parcelable, the nullable cast passes
                // null through and the key maps to null.
                if (Parcelable::class.java.isAssignableFrom(Organization::class.java)) {
                    result.putParcelable("organization", this.organization as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Organization::class.java)) {
                    result.putSerializable("organization", this.organization as Serializable?)
                }
                return result
            }
    }

    companion object
}
