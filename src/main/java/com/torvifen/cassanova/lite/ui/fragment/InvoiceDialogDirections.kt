/*
 * Holds a single navigation request that sends a Bill to a dialog for deleting an invoice. Reading
 * arguments puts the bill into a fresh Bundle under "bill", as a Parcelable if possible or else as
 * a Serializable.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

class InvoiceDialogDirections private constructor() {
    data class ToDeleteInvoiceDialog(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeleteInvoiceDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a Bill implementing both interfaces travels as a
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putParcelable("bill", this.bill as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putSerializable("bill", this.bill as Serializable)
                } else {
                    // The exception is raised on reading arguments, so creating the request itself
                    // never throws.
                    throw UnsupportedOperationException(Bill::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
