/*
 * Failure form of the workstation print response that adds an optional error message. The message
 * is written as a third string after the ticket and workstation id, and this class's own CREATOR
 * reads the three values back in that order.
 */
package com.torvifen.cassanova.workstation

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.risto.entity.OrderTicket

class WorkstationPrintResponseFailure(
    override val orderTicket: OrderTicket,
    override val workstationId: String,
    val errorMessage: String?
) : WorkstationPrintResponse(orderTicket, workstationId) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(orderTicket, flags)
        dest.writeString(workstationId)
        // A null message is written as a null string and comes back as null, because the third
        // read has no !!.
        dest.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<WorkstationPrintResponseFailure> {
        override fun createFromParcel(`in`: Parcel): WorkstationPrintResponseFailure? {
            return WorkstationPrintResponseFailure(
                `in`.readParcelable<OrderTicket>(WorkstationPrintResponseFailure::class.java.classLoader)!!,
                `in`.readString()!!,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkstationPrintResponseFailure?> {
            return arrayOfNulls(size)
        }
    }

}
