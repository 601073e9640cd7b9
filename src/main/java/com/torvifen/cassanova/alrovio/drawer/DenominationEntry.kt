/*
 * Carries one denomination's amount, count, status, currency and type across Android Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must agree on field order: amount and
 * currency travel as Serializable objects, quantity and status as ints, and the type as its enum
 * constant name, which valueOf turns back into the constant on read.
 */
package com.torvifen.cassanova.alrovio.drawer

import android.os.Parcel
import android.os.Parcelable
import app.inventory.model.DenominationType
import java.math.BigDecimal
import java.util.Currency

data class DenominationEntry(
    val amount: BigDecimal,
    val quantity: Int,
    val status: Int,
    val currency: Currency,
    val denominationType: DenominationType
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeInt(quantity)
        dest.writeInt(status)
        dest.writeSerializable(currency)
        // Storing the name means renaming a DenominationType constant breaks reading of parcels
        // written under the old name, because valueOf then throws IllegalArgumentException.
        dest.writeString(denominationType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DenominationEntry> =
            object : Parcelable.Creator<DenominationEntry> {
                override fun createFromParcel(parcel: Parcel): DenominationEntry {
                    // Reads must follow the exact order used in writeToParcel, and the casts throw
                    // ClassCastException if the parcel holds anything else at that position.
                    return DenominationEntry(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readSerializable() as Currency,
                        DenominationType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<DenominationEntry?> {
                    return arrayOfNulls<DenominationEntry>(size)
                }
            }
    }
}
