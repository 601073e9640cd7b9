/*
 * Builds the tax screen's navigation arguments from a Bundle. Tax is optional and comes out null
 * when the key is absent or is mapped to null. A type that is neither Parcelable nor Serializable
 * throws.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Tax

data class TaxFragmentArgs(
    val tax: Tax? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxFragmentArgs {
            // The class loader is set before the read so a parcelled Tax can be restored.
            bundle.classLoader = TaxFragmentArgs::class.java.classLoader
            return TaxFragmentArgs(
                if (bundle.containsKey("tax")) if (Parcelable::class.java.isAssignableFrom(
                        Tax::class.java
                    ) || java.io.Serializable::class.java.isAssignableFrom(
                        Tax::class.java
                    )
                ) {
                    bundle["tax"] as Tax?
                } else {
                    throw UnsupportedOperationException(Tax::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A missing "tax" key falls back to the default null without any type check.
                    null
                })
        }
    }
}
