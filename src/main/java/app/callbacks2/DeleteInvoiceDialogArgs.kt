/*
 * Rebuilds the delete-invoice dialog's arguments from a navigation Bundle. It follows the same
 * steps as the department variant, but reads a Bill under the "bill" key.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

data class DeleteInvoiceDialogArgs(
    val bill: Bill
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteInvoiceDialogArgs {
            bundle.classLoader = DeleteInvoiceDialogArgs::class.java.classLoader
            // A missing key and a key holding null are two separate failures, and each throws
            // IllegalArgumentException with its own message.
            if (!bundle.containsKey("bill")) {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does" +
                        " not have an android:defaultValue")
            }
            val bill: Bill
            if (Parcelable::class.java.isAssignableFrom(Bill::class.java) ||
                Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                // A value of some other type stored under "bill" fails this cast and throws
                // ClassCastException, not IllegalArgumentException.
                bill = bundle.get("bill") as Bill? ?:
                        throw IllegalArgumentException("Argument \"bill\" is marked as non-null but" +
                                " was passed a null value.")
            } else {
                throw UnsupportedOperationException(Bill::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return DeleteInvoiceDialogArgs(bill)
        }
    }
}
