/*
 * Parcelable pair of a change type and a description, written as the enum constant's name followed
 * by the description string and read back in that same order.
 */
package com.torvifen.cassanova.bl.entity

import android.os.Parcel
import android.os.Parcelable
import app.settings2.ChangeType

data class PaymentChangeType(val changeType: ChangeType, val description: String):  Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(changeType.name)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<PaymentChangeType> {
        override fun createFromParcel(parcel: Parcel): PaymentChangeType {
            // Reads must follow the write order; valueOf throws if the stored name is not a
            // ChangeType constant, and !! throws if either string comes back null.
            return PaymentChangeType(ChangeType.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentChangeType?> {
            return arrayOfNulls(size)
        }
    }
}
