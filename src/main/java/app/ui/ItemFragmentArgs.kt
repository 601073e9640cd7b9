/*
 * Reads the optional item navigation argument from a Bundle, defaulting to null when the key is
 * absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Item
import java.io.Serializable

data class ItemFragmentArgs(
    val item: Item? = null
) : NavArgs {
    
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemFragmentArgs {
            // Set first so Item values written by this app can be unmarshalled from the bundle.
            bundle.classLoader = ItemFragmentArgs::class.java.classLoader
            val tmp : Item?
            if( bundle.containsKey("item") ){
                // Item is checked by reflection for Parcelable or Serializable before reading;
                // failing both throws UnsupportedOperationException.
                if( Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java) ){
                    tmp = (bundle.get("item") as Item?)
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmp = null
            }
            return ItemFragmentArgs(tmp)
        }
    }
    
}
