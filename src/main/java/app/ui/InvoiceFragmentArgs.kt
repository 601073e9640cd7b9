/*
 * Reads the required bill navigation argument from a Bundle, so every instance it returns holds a
 * non-null Bill.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

data class InvoiceFragmentArgs(
    val bill: Bill
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceFragmentArgs {

            bundle.classLoader = InvoiceFragmentArgs::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, each with its
            // own message.
            val bill : Bill?
            if( !bundle.containsKey("bill") ) throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")

            if( Parcelable::class.java.isAssignableFrom(Bill::class.java) || Serializable::class.java.isAssignableFrom(Bill::class.java)){

                // The cast is to Bill?, so a stored null passes it and is then rejected on the
                // next line rather than failing the cast.
                bill = bundle.get("bill") as Bill?
                if (bill == null) throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")

            } else {
                throw UnsupportedOperationException(Bill::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return InvoiceFragmentArgs(bill)
        }
    }
}
