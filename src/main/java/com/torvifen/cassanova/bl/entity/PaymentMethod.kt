/*
 * Payment option made of a type, an optional custom payment, an amount, an enabled state, details
 * and a fidelity system, serialized field by field to a Parcel. Enums travel as their names and
 * are rebuilt with valueOf, while the nullable details and fidelity system each get a 1/0 presence
 * flag. Details are written inline through PaymentDetails.writeToParcel and read with
 * PaymentDetails.createFromParcel, so this reader must consume exactly what that writer emits.
 */
package com.torvifen.cassanova.bl.entity

import android.os.Parcel
import android.os.Parcelable
import fidelity.FidelitySystem
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import java.math.BigDecimal
import payment.PaymentType

data class PaymentMethod(
    val paymentType: PaymentType,
    val customPayment: CustomPayment?,
    val amount: BigDecimal?,
    val isEnabled: Boolean,
    val details: PaymentDetails? = null,
    val fidelitySystem: FidelitySystem? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(paymentType.name)
            it.writeParcelable(customPayment, flags)
            it.writeSerializable(amount)
            // Stored as 1 or 0; reading treats any non-zero value as true.
            it.writeInt(if (isEnabled) 1 else 0)
            // nullable values are preceded by a presence flag (1/0)
            details?.let { details ->
                it.writeInt(1)
                // Written inline with no class name, so reading calls
                // PaymentDetails.createFromParcel directly after the flag.
                details.writeToParcel(it, flags)
            } ?: it.writeInt(0)

            fidelitySystem?.let { system ->
                it.writeInt(1)
                it.writeString(system.name)
            } ?: it.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // The name must match a PaymentType constant; valueOf throws otherwise.
            val paymentType = PaymentType.valueOf(parcel.readString())
            val payment: CustomPayment? =
                parcel.readParcelable<CustomPayment>(this::class.java.classLoader)
            val amount: BigDecimal? = parcel.readSerializable() as BigDecimal?
            val isEnabled = parcel.readInt() != 0
            val details = if (parcel.readInt() != 0) {
                PaymentDetails.createFromParcel(parcel)
            } else {
                null
            }
            // A set flag means the next string is a FidelitySystem constant name.
            val fidelitySystem = if (parcel.readInt() != 0) {
                FidelitySystem.valueOf(parcel.readString())
            } else {
                null
            }
            return PaymentMethod(
                paymentType = paymentType,
                customPayment = payment,
                amount = amount,
                isEnabled = isEnabled,
                details = details,
                fidelitySystem = fidelitySystem
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
