/*
 * Reads the required printer argument from a navigation Bundle under the key "printer", producing
 * args only when the value is present and non-null.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.printer.entity.Printer
import java.io.Serializable

data class DeletePrinterDialogArgs(
  public val printer: Printer,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeletePrinterDialogArgs {
      // Lets the bundle find the Printer class while unparcelling.
      bundle.setClassLoader(DeletePrinterDialogArgs::class.java.classLoader)
      val __printer : Printer?
      if (bundle.containsKey("printer")) {
        if (Parcelable::class.java.isAssignableFrom(Printer::class.java) ||
            Serializable::class.java.isAssignableFrom(Printer::class.java)) {
          __printer = bundle.get("printer") as Printer?
        } else {
          throw UnsupportedOperationException(Printer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected just like a missing key, though with a
        // different message.
        if (__printer == null) {
          throw IllegalArgumentException("Argument \"printer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"printer\" is missing and does not have an android:defaultValue")
      }
      return DeletePrinterDialogArgs(__printer)
    }
  }
}
