/*
 * Creates navigation requests for an Item: a delete dialog that needs one, and an item screen that
 * may receive none. Both store the item under the key "item" in a new Bundle on each read. The
 * delete request throws if Item is neither Parcelable nor Serializable, while the nullable one
 * then returns an empty Bundle.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import java.io.Serializable

class ItemFragmentDirections private constructor() {
    data class ToDeleteItemDialog(val item: Item) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeleteItemDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Once this class check passes, the non-null cast cannot fail, because item is
                // non-null here.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Calling ToItemFragment() with no argument leaves item null, which is passed on through the
     * nullable casts below.
     */
    data class ToItemFragment(val item: Item? = null) : NavDirections {
        override val actionId: Int = R.id.toItemFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    result.putParcelable("item", this.item as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // There is no else here, so an Item type that fits neither interface gives an
                    // empty Bundle rather than an exception.
                    result.putSerializable("item", this.item as Serializable?)
                }
                return result
            }
    }

    companion object
}
