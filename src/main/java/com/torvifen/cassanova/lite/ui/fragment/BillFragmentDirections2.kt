/*
 * Builds three navigation requests that each carry the same Bill to a different destination:
 * credit notes, invoice or receipt. The three classes differ only in their action id. Each one
 * packs the bill under the key "bill", and the destination must read that same key. Packing uses
 * putParcelable when Bill implements Parcelable, falls back to putSerializable, and otherwise
 * throws.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

/**
 * Only the nested request classes are meant to be created, so the outer constructor is private.
 */
class BillFragmentDirections2 private constructor() {
    /**
     * As a data class, two requests holding equal bills compare equal, since bill is the only
     * constructor property.
     */
    data class ToCreditNotesFragment(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toCreditNotesFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read, so changes a caller makes to one result
                // never reach later reads.
                val result = Bundle()
                // For example, if Bill implements both Parcelable and Serializable, this first
                // branch is taken and the Serializable branch is never reached.
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putParcelable("bill", this.bill as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putSerializable("bill", this.bill as Serializable)
                } else {
                    throw UnsupportedOperationException(Bill::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same packing as the credit notes request; only the destination id differs.
     */
    data class ToInvoiceFragment(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toInvoiceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putParcelable("bill", this.bill as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putSerializable("bill", this.bill as Serializable)
                } else {
                    throw UnsupportedOperationException(Bill::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same packing again, aimed at the receipt destination.
     */
    data class ToReceiptFragment(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toReceiptFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putParcelable("bill", this.bill as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putSerializable("bill", this.bill as Serializable)
                } else {
                    // No Bundle is returned in this case, so the navigation call that reads
                    // arguments fails.
                    throw UnsupportedOperationException(Bill::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
