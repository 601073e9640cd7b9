/*
 * Wraps an AlroVio into navigation requests for two destinations. Each nested data class pairs a
 * fixed action id with a Bundle that is rebuilt on every read and holds the value under the key
 * "alroVio". The delete request needs a value and throws when AlroVio is neither Parcelable nor
 * Serializable. The other request accepts null and, in that same case, returns an empty Bundle
 * instead.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import java.io.Serializable

/**
 * The private constructor keeps this outer class from being instantiated, so only its nested
 * classes are used.
 */
class AlroVioFragmentDirections private constructor() {
    data class ToDeleteAlroVioDialog(
        val alroVio: AlroVio
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toDeleteAlroVioDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is made on the class, not on the value, so Parcelable wins when AlroVio
                // implements both interfaces, and once it passes, the cast below cannot fail.
                if (Parcelable::class.java.isAssignableFrom(AlroVio::class.java)) {
                    result.putParcelable("alroVio", this.alroVio as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AlroVio::class.java)) {
                    result.putSerializable("alroVio", this.alroVio as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the request is built, so it
                    // surfaces at navigation time.
                    throw UnsupportedOperationException(AlroVio::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The device is optional. A null device is stored under "alroVio" as a null value.
     */
    data class ToAlroVioFragment(
        val alroVio: AlroVio? = null
    ) : NavDirections {
        /**
         * This id is stored once at construction, unlike the getter used in the delete request.
         * Because it is declared in the body, it plays no part in the data class's equals or
         * hashCode.
         */
        override val actionId: Int = R.id.toAlroVioFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AlroVio::class.java)) {
                    result.putParcelable("alroVio", this.alroVio as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AlroVio::class.java)) {
                    result.putSerializable("alroVio", this.alroVio as Serializable?)
                }
                return result
            }
    }

    companion object
}
