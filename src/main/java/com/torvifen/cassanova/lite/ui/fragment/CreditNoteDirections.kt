/*
 * Provides two navigation requests that carry a Bill: one opening a credit note and one opening a
 * delete dialog for a receipt. Each request turns its bill into a Bundle entry keyed "bill" each
 * time arguments is read. It chooses Parcelable over Serializable, and the read fails if Bill
 * implements neither.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

class CreditNoteDirections private constructor() {
    /**
     * The bill is required, so this request always has an entry to pack, unlike the nullable
     * requests elsewhere.
     */
    data class ToCreditNote(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toCreditNote

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checking the class rather than the instance makes the branch fixed for every
                // bill, whatever the runtime value.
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
     * The layout matches the credit note request; the receipt dialog reads the same "bill" key.
     */
    data class ToDeleteReceiptDialog(val bill: Bill) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeleteReceiptDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putParcelable("bill", this.bill as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Bill::class.java)) {
                    result.putSerializable("bill", this.bill as Serializable)
                } else {
                    // The exception names Bill's class so the failing type is visible in the
                    // message.
                    throw UnsupportedOperationException(Bill::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
