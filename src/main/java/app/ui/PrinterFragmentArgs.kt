/*
 * Reads the printer screen's optional Printer argument from a navigation Bundle, defaulting to
 * null.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.printer.entity.Printer
import java.io.Serializable

data class PrinterFragmentArgs(
    val printer: Printer? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrinterFragmentArgs {
            bundle.classLoader = PrinterFragmentArgs::class.java.classLoader
            val printer : Printer?
            if (bundle.containsKey("printer")) {
                if (Parcelable::class.java.isAssignableFrom(Printer::class.java) || Serializable::class.java.isAssignableFrom(Printer::class.java)) {
                    // Unlike CreditNoteFragmentArgs, a stored null value is accepted as it is.
                    printer = bundle.get("printer") as Printer?
                } else {
                    throw UnsupportedOperationException(Printer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives the same result as the constructor default, null.
                printer = null
            }
            return PrinterFragmentArgs(printer)
        }
    }
}
