/*
 * Rebuilds the receipt screen's navigation arguments from a Bundle, accepting only a non-null Bill
 * stored under the key "bill".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

data class ReceiptFragmentArgs(val bill: Bill) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
            // The loader is set before any read so the bundle can unmarshal the Bill class.
            bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("bill")) {
                // This tests the Bill type itself, not the stored value, so for a given build it
                // either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java) || Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    val bill: Bill? = bundle["bill"] as Bill?
                    if (bill != null) {
                        ReceiptFragmentArgs(bill = bill)
                    } else {
                        throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${Bill::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike CustomerFragmentArgs, a missing key is an error here, because bill has no
                // default.
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
