/*
 * Optional payment extras (up to three prepaid transaction records, a balance, bank account fields
 * and a list of ticket choices) packed into and restored from a Parcel. writeToParcel emits the
 * fields in a fixed order, and createFromParcel reads them back in exactly that order, so the two
 * must change together. The ticket list travels as a presence flag, a count and then each
 * TicketChoice written inline by its own writeToParcel. That is why reading calls
 * TicketChoice.createFromParcel directly instead of a typed Parcelable read.
 */
package com.torvifen.cassanova.bl.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam
import com.torvifen.cassanova.bl.talrotix.entity.TalrotixPrepaidTransaction
import java.math.BigDecimal

data class PaymentDetails(
    val fidelityPrepaidTransaction: FidelityPrepaidTransaction? = null,
    val nicecardPrepaidTransaction: NiceCardTransactionParam? = null,
    val talrotixPrepaidTransaction: TalrotixPrepaidTransaction? = null,
    val balance: BigDecimal? = null,
    val bankAccountHolder: String? = null,
    val bankAccountInstitute: String? = null,
    val bankAccountIBAN: String? = null,
    val ticketChoices: List<TicketChoice>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            // writeParcelable stores the class name with each object, or a null marker, so
            // readParcelable can restore either null or the concrete class.
            it.writeParcelable(this.fidelityPrepaidTransaction, flags)
            it.writeParcelable(this.nicecardPrepaidTransaction, flags)
            it.writeParcelable(this.talrotixPrepaidTransaction, flags)
            // BigDecimal goes through Java serialization; a null balance is written as null and
            // read back as null.
            it.writeSerializable(balance)
            it.writeString(bankAccountHolder)
            it.writeString(bankAccountInstitute)
            it.writeString(bankAccountIBAN)
            // presence flag (1/0), then size and items when the list is present
            ticketChoices?.apply {
                it.writeInt(1)
                it.writeInt(size)
                // Items are written without a class name, so the reader must already know that
                // each one is a TicketChoice.
                forEach {choice ->
                    choice.writeToParcel(dest, flags)
                }
            }?: it.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetails> {

        override fun createFromParcel(parcel: Parcel): PaymentDetails {

            // Resolves the Parcelable classes named in the stream with this companion's class
            // loader.
            val fidelityPrepaidTransaction =
                parcel.readParcelable<FidelityPrepaidTransaction>(this::class.java.classLoader)
            val nicecardPrepaidTransaction =
                parcel.readParcelable<NiceCardTransactionParam>(this::class.java.classLoader)
            val talrotixPrepaidTransaction =
                parcel.readParcelable<TalrotixPrepaidTransaction>(this::class.java.classLoader)
            // The cast keeps null when no balance was written.
            val balance = parcel.readSerializable() as BigDecimal?
            val bankAccountHolder = parcel.readString()
            val bankAccountInstitute = parcel.readString()
            val bankAccountIban = parcel.readString()

            return parcel.readInt().let {
                // Flag 0 means the list was null; any other value means a count follows, then that
                // many TicketChoice records. Example: an empty list writes 1 then 0 and reads back
                // as an empty list, not as null.
                when (it) {
                    0 -> null
                    else -> {
                        val count = parcel.readInt()
                        val list = ArrayList<TicketChoice>(count)

                        count.let {
                            // When count is 0 the range 0..-1 is empty, so no items are read.
                            for (i in 0..count - 1) {
                                list.add(TicketChoice.createFromParcel(parcel))
                            }
                        }
                        list
                    }
                }
            }.let {
                // Here it is either the rebuilt list or null, depending on the presence flag.
                PaymentDetails(
                    fidelityPrepaidTransaction = fidelityPrepaidTransaction,
                    nicecardPrepaidTransaction = nicecardPrepaidTransaction,
                    talrotixPrepaidTransaction = talrotixPrepaidTransaction,
                    balance = balance,
                    bankAccountHolder = bankAccountHolder,
                    bankAccountInstitute = bankAccountInstitute,
                    bankAccountIBAN = bankAccountIban,
                    ticketChoices = it
                )
            }
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

}
