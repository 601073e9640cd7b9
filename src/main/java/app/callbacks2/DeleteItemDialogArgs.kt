/*
 * Rebuilds the required, non-null item argument for the delete dialog from a navigation Bundle,
 * throwing when the key is missing, when the stored value is null, or when the item type cannot be
 * kept in a bundle.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Item
import java.io.Serializable

data class DeleteItemDialogArgs(
    val item: Item,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DeleteItemDialogArgs {
            bundle.setClassLoader(DeleteItemDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            return DeleteItemDialogArgs(
                when {
                    // A stored null passes the nullable cast and then reaches the elvis throw, so
                    // a present-but-null item fails with a different message than a missing key.
                    Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java) -> bundle.get("item") as Item?

                    else -> throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
