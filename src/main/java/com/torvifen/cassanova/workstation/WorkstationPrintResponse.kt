/*
 * Carries the result of sending an order ticket to a workstation and passes it between Android
 * components as a Parcelable. writeToParcel stores the ticket and then the workstation id, and
 * CREATOR reads them back in that same order.
 */
package com.torvifen.cassanova.workstation

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.risto.entity.OrderTicket

open class WorkstationPrintResponse(
    open val orderTicket: OrderTicket,
    open val workstationId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(orderTicket, flags)
        dest.writeString(workstationId)
    }

    companion object CREATOR : Parcelable.Creator<WorkstationPrintResponse> {
        override fun createFromParcel(`in`: Parcel): WorkstationPrintResponse? {
            // Both reads use !!, so a parcel missing either value throws instead of building a
            // partial response.
            return WorkstationPrintResponse(
                `in`.readParcelable<OrderTicket>(WorkstationPrintResponse::class.java.classLoader)!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkstationPrintResponse?> {
            return arrayOfNulls(size)
        }
    }

}
