/*
 * Success form of the workstation print response. It parcels exactly what the base class does, the
 * ticket and then the workstation id, and its own CREATOR rebuilds it as a success object rather
 * than the base type.
 */
package com.torvifen.cassanova.workstation

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.risto.entity.OrderTicket

class WorkstationPrintResponseSuccess(
    override val orderTicket: OrderTicket,
    override val workstationId: String
) : WorkstationPrintResponse(orderTicket, workstationId) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(orderTicket, flags)
        dest.writeString(workstationId)
    }

    /**
     * The ticket is loaded with this class's class loader, and a null ticket or id makes the !!
     * throw.
     */
    companion object CREATOR : Parcelable.Creator<WorkstationPrintResponseSuccess> {
        override fun createFromParcel(`in`: Parcel): WorkstationPrintResponseSuccess? {
            return WorkstationPrintResponseSuccess(
                `in`.readParcelable<OrderTicket>(WorkstationPrintResponseSuccess::class.java.classLoader)!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkstationPrintResponseSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
