/*
 * One selected ticket entry (id, optional ticket and option, ticket number and amount) written to
 * a Parcel in declaration order and read back by position in createFromParcel. PaymentDetails
 * embeds these records directly in its own parcel, so changing this layout also changes that
 * format.
 */
package com.torvifen.cassanova.bl.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.payment.entity.Ticket
import com.torvifen.cassanova.bl.payment.entity.TicketOption
import java.math.BigDecimal

data class TicketChoice(
    val id: String,
    val ticket: Ticket?,
    val ticketOption: TicketOption?,
    val ticketNumber: Int,
    val amount: BigDecimal
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(id)
            it.writeParcelable(ticket, flags)
            it.writeParcelable(ticketOption, flags)
            it.writeInt(ticketNumber)
            // amount is non-null, and the reader casts it back to a non-null BigDecimal.
            it.writeSerializable(amount)
        }
    }

    companion object CREATOR : Parcelable.Creator<TicketChoice> {
        override fun createFromParcel(parcel: Parcel): TicketChoice {
            // Arguments are evaluated left to right, which matches the write sequence field for
            // field.
            return TicketChoice(
                parcel.readString(),
                parcel.readParcelable<Ticket>(this::class.java.classLoader),
                parcel.readParcelable<TicketOption>(this::class.java.classLoader),
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<TicketChoice?> {
            return arrayOfNulls(size)
        }
    }


}
