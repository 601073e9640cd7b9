/*
 * Navigation argument holder that rebuilds a required, non-null AlroVio from a Bundle under the
 * key "alroVio", throwing rather than returning a partial object.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import java.io.Serializable

data class DeleteAlroVioDialogArgs(
  public val alroVio: AlroVio,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeleteAlroVioDialogArgs {
      // Set so the stored object's class can be found when the bundle unparcels it.
      bundle.setClassLoader(DeleteAlroVioDialogArgs::class.java.classLoader)
      val __alroVio : AlroVio?
      if (bundle.containsKey("alroVio")) {
        // The entity type must be Parcelable or Serializable for bundle.get to yield it; otherwise
        // reading is refused.
        if (Parcelable::class.java.isAssignableFrom(AlroVio::class.java) ||
            Serializable::class.java.isAssignableFrom(AlroVio::class.java)) {
          __alroVio = bundle.get("alroVio") as AlroVio?
        } else {
          throw UnsupportedOperationException(AlroVio::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__alroVio == null) {
          throw IllegalArgumentException("Argument \"alroVio\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alroVio\" is missing and does not have an android:defaultValue")
      }
      return DeleteAlroVioDialogArgs(__alroVio)
    }
  }
}
