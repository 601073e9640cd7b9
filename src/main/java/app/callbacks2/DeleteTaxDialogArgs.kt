/*
 * Rebuilds the required tax argument of a navigation destination from a Bundle and fails fast when
 * it is missing, null or of an unsupported type.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Tax
import java.io.Serializable

data class DeleteTaxDialogArgs(
    val tax: Tax
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteTaxDialogArgs {
            // Sets the bundle's class loader to this class's loader before reading, so the stored
            // tax object can be unmarshalled.
            bundle.setClassLoader(DeleteTaxDialogArgs::class.java.classLoader)
            val __tax : Tax?
            if (bundle.containsKey("tax")) {
                // This tests the Tax class itself, not the stored value: if Tax is neither
                // Parcelable nor Serializable, a present key always throws.
                if (Parcelable::class.java.isAssignableFrom(Tax::class.java) ||
                    Serializable::class.java.isAssignableFrom(Tax::class.java)) {
                    __tax = bundle.get("tax") as Tax?
                } else {
                    throw UnsupportedOperationException(Tax::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key holding null is rejected like a missing key, so the constructor always
                // receives a non-null tax.
                if (__tax == null) {
                    throw IllegalArgumentException("Argument \"tax\" is marked as non-null but was " +
                            "passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tax\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return DeleteTaxDialogArgs(__tax)
        }
    }
}
