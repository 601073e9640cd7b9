/*
 * Builds two navigation actions that pass a Tax under the key "tax". ToTaxFragment takes an
 * optional tax that defaults to null, and ToDeleteTaxDialog needs one. Each builds a new Bundle
 * when arguments is read, choosing Parcelable or Serializable from the Tax class.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax
import java.io.Serializable

class TaxFragmentDirections private constructor() {
    data class ToTaxFragment(
        val tax: Tax? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.toTaxFragment

        /**
         * A null tax passes the nullable cast, so the bundle stores null under "tax". If Tax
         * implements neither interface, this branch throws nothing and the bundle has no "tax"
         * key, whereas ToDeleteTaxDialog throws.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(Tax::class.java)) {
                        putParcelable("tax", tax as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(Tax::class.java)) {
                        putSerializable("tax", tax as Serializable?)
                    }
                }
    }

    data class ToDeleteTaxDialog(
        val tax: Tax,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeleteTaxDialog

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(Tax::class.java)) {
                        putParcelable("tax", tax as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Tax::class.java)) {
                        putSerializable("tax", tax as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            Tax::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
    }

    companion object
}
