/*
 * Reads the credit note screen's single required argument, a Bill, from a navigation Bundle and
 * wraps it in a NavArgs holder.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

data class CreditNoteFragmentArgs(
    val bill: Bill
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditNoteFragmentArgs {
            // Set so that Parcelable values in the bundle unmarshal with this app's class loader.
            bundle.classLoader = CreditNoteFragmentArgs::class.java.classLoader
            val bill : Bill
            if (bundle.containsKey("bill")) {
                // The check is made on the Bill class, not on the value: a Bill that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java) || Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    bill = bundle.get("bill") as Bill?
                        ?: throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Bill::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a null value both fail, each with IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            return CreditNoteFragmentArgs(bill)
        }
    }
}
