/*
 * Builds the navigation action that carries a sales point and a license to the destination of
 * R.id.toSummary. ToSummary implements NavDirections, so the navigation library reads actionId to
 * pick the destination and arguments to get the payload. Each read of arguments builds a new
 * Bundle that holds both objects under the keys "salesPoint" and "license". The outer class has a
 * private constructor and an empty companion, so it only groups the nested action.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import java.io.Serializable

class SalesPointFragmentDirections private constructor() {
    data class ToSummary(
        val salesPoint: SalesPoint,
        val license: License,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toSummary

        /**
         * The check looks at the declared class and not at the instance, so one class always takes
         * the same branch. Parcelable is tried first, so a class that implements both interfaces
         * is stored as Parcelable. A class that implements neither throws
         * UnsupportedOperationException, but only when arguments is read, not when the action is
         * built.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(SalesPoint::class.java)) {
                        putParcelable("salesPoint", salesPoint as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SalesPoint::class.java)) {
                        putSerializable("salesPoint", salesPoint as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            SalesPoint::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    if (Parcelable::class.java.isAssignableFrom(License::class.java)) {
                        putParcelable("license", license as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(License::class.java)) {
                        putSerializable("license", license as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            License::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
    }

    companion object
}
