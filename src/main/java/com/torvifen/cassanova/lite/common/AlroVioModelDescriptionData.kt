/*
 * Builds a payment device description from the four given values and fixes the other capabilities.
 * Payment, input and no-ticket are on; refund, delete, printer, timeouts and external transaction
 * id are off.
 */
package com.torvifen.cassanova.lite.common

import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioModelDescriptionImpl

class AlroVioModelDescriptionData (name: String, description: String, cashRegisterRequired: Boolean, currencyRequired: Boolean): AlroVioModelDescriptionImpl() {
    init {
        super.setName(name)
        super.setDescription(description)
        super.setCashRegisterRequired(cashRegisterRequired)
        super.setCurrencyRequired(currencyRequired)
        super.setEnableTimeouts(false)
        super.setSupportDelete(false)
        super.setSupportExternalTransactionId(false)
        super.setSupportInput(true)
        super.setSupportNoTicket(true)
        super.setSupportPrinter(false)
        super.setSupportPayment(true)
        super.setSupportRefund(false)
    }
    /**
     * toString returns only the description, not the name.
     */
    override fun toString(): String = description
}
