/*
 * Holds the optional navigation argument for a fragment and rebuilds it from a Bundle. fromBundle
 * reads the alroVio entry, or uses null when the key is absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import java.io.Serializable

data class AlroVioFragmentArgs(
    val alroVio: AlroVio? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlroVioFragmentArgs {
            // The class loader is set before reading so the Parcelable or Serializable
            // AlroVio can be rebuilt from the bundle.
            bundle.setClassLoader(AlroVioFragmentArgs::class.java.classLoader)
            val __alroVio : AlroVio?
            if (bundle.containsKey("alroVio")) {
                // This check tests the AlroVio class, not the stored value, so its outcome is the
                // same for every bundle that contains the key.
                if (Parcelable::class.java.isAssignableFrom(AlroVio::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlroVio::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException,
                    // while a stored null gives null.
                    __alroVio = bundle.get("alroVio") as AlroVio?
                } else {
                    throw UnsupportedOperationException(AlroVio::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is not an error and matches the constructor's null default.
                __alroVio = null
            }
            return AlroVioFragmentArgs(__alroVio)
        }
    }
}
