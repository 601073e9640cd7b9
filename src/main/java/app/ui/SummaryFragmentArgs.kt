/*
 * Builds the navigation arguments for the summary screen from a Bundle. Both the "salesPoint" and
 * "license" entries must be present and non-null, or fromBundle throws. It checks the sales point
 * fully before reading the license, so a bundle missing both reports the sales point first.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint

/**
 * Both properties are non-null, so fromBundle must reject absent or null entries rather than pass
 * them through.
 */
data class SummaryFragmentArgs(
    val salesPoint: SalesPoint,
    val license: License
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SummaryFragmentArgs {
            // The bundle's class loader is set before any value is read, so the custom types
            // unparcel with the app's class loader.
            bundle.classLoader = SummaryFragmentArgs::class.java.classLoader
            val command: SalesPoint
            if (!bundle.containsKey("salesPoint")) {
                throw IllegalArgumentException("Required argument \"salesPoint\" is missing and does not have an android:defaultValue")
            }
            // This check runs on the declared class, not on the stored value, so it gives the same
            // outcome for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(SalesPoint::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                    SalesPoint::class.java
                )
            ) {
                throw UnsupportedOperationException(SalesPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but mapped to null still fails here, separately from the
            // missing-key check above.
            command = bundle["salesPoint"] as SalesPoint?
                ?: throw IllegalArgumentException("Argument \"salesPoint\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("license")) {
                throw IllegalArgumentException("Required argument \"license\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(License::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                    License::class.java
                )
            ) {
                throw UnsupportedOperationException(License::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The license goes through the same three checks, but its null check is done inline
            // while the object is built.
            return SummaryFragmentArgs(
                command, bundle["license"] as License?
                    ?: throw IllegalArgumentException("Argument \"license\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
