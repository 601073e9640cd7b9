/*
 * Reads the optional organization navigation argument from a Bundle, yielding null when the key is
 * absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.organization.entity.Organization
import java.io.Serializable

data class OrganizationFragmentArgs(
    val organization: Organization? = null
) : NavArgs {
    
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrganizationFragmentArgs {
            // The class loader is set before any read so a stored Organization can be rebuilt from
            // the bundle.
            bundle.classLoader = OrganizationFragmentArgs::class.java.classLoader
            val tmp : Organization?
            if( bundle.containsKey("organization") ){
                // Checked only when the key exists: an Organization type that is neither
                // Parcelable nor Serializable makes fromBundle throw
                // UnsupportedOperationException.
                tmp = if( Parcelable::class.java.isAssignableFrom(Organization::class.java) || Serializable::class.java.isAssignableFrom(Organization::class.java) ){
                    (bundle.get("organization") as Organization?)
                } else {
                    throw UnsupportedOperationException(Organization::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmp = null
            }
            return OrganizationFragmentArgs(tmp)
        }
    }
    
}
