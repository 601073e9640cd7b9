/*
 * Creates navigation requests for a Printer: a delete dialog that requires one and a printer
 * screen where it is optional. Both pack the printer under "printer", preferring Parcelable over
 * Serializable. The required form throws when neither interface applies, and the optional form
 * then leaves the Bundle empty.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.printer.entity.Printer
import java.io.Serializable

class PrinterFragmentDirections private constructor() {
    data class ToDeletePrinterDialog(val printer: Printer) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeletePrinterDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Since the check looks at Printer's class, the branch is the same for every
                // instance.
                if (Parcelable::class.java.isAssignableFrom(Printer::class.java)) {
                    result.putParcelable("printer", this.printer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Printer::class.java)) {
                    result.putSerializable("printer", this.printer as Serializable)
                } else {
                    // Thrown only from the delete request; the optional request below has no such
                    // branch.
                    throw UnsupportedOperationException(Printer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * For example, ToPrinterFragment() with no argument gives a Bundle where "printer" maps to
     * null when Printer implements Parcelable or Serializable.
     */
    data class ToPrinterFragment(val printer: Printer? = null) : NavDirections {
        override val actionId: Int = R.id.toPrinterFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The nullable cast lets a null printer reach putParcelable without a cast
                // failure.
                if (Parcelable::class.java.isAssignableFrom(Printer::class.java)) {
                    result.putParcelable("printer", this.printer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Printer::class.java)) {
                    result.putSerializable("printer", this.printer as Serializable?)
                }
                return result
            }
    }

    companion object
}
