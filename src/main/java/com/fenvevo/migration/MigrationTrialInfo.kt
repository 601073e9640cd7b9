/*
 * Holds when the last failed migration trial happened and how many days must pass before the next
 * one, and can be stored as JSON through Moshi or passed as an Android Parcel.
 */
package com.fenvevo.migration

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrationTrialInfo(
    val timestamp: Long,
    val requiredDaysBeforeNextTrial: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeInt(requiredDaysBeforeNextTrial)
    }

    class Creator : Parcelable.Creator<MigrationTrialInfo> {
        /**
         * Reads the long and then the int, the same order writeToParcel writes them; changing
         * either order alone would scramble the values.
         */
        override fun createFromParcel(parcel: Parcel): MigrationTrialInfo =
            MigrationTrialInfo(parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<MigrationTrialInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MigrationTrialInfo> = Creator()
    }
}
