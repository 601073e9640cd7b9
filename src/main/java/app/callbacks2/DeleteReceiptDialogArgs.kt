/*
 * Turns a navigation Bundle into arguments carrying the bill, read from key "bill"; a missing,
 * null or unsupported value throws instead of yielding args.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.bill.entity.Bill
import java.io.Serializable

data class DeleteReceiptDialogArgs(
  public val bill: Bill,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeleteReceiptDialogArgs {
      bundle.setClassLoader(DeleteReceiptDialogArgs::class.java.classLoader)
      val __bill : Bill?
      if (bundle.containsKey("bill")) {
        // Checked on the type, not the value, so it fails the same way for every bundle.
        if (Parcelable::class.java.isAssignableFrom(Bill::class.java) ||
            Serializable::class.java.isAssignableFrom(Bill::class.java)) {
          __bill = bundle.get("bill") as Bill?
        } else {
          throw UnsupportedOperationException(Bill::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bill == null) {
          throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key has no default to fall back on.
        throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
      }
      return DeleteReceiptDialogArgs(__bill)
    }
  }
}
