/*
 * Decides which of a bill's payments appear on a printed receipt, and with what amounts, and
 * checks whether external payment apps are installed. getReceiptPayments starts from
 * getPrintablePayments, which drops fidelity-card payments unless the printer model allows them,
 * sorts the rest, and merges same-key payments in that case. When the list is empty it supplies a
 * zero cash payment. The receipt step then either spreads the bill total over the payments in
 * order or nets change off each one.
 */
@file:JvmName("PaymentPrinterUtilsKt")

package app.bill.totals

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.payment.ReceiptHelper.allItemsNoFiscal
import app.payment.copyPayment
import app.payment.ReceiptHelper.hasNoFiscalPrintItems
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import app.util5.DeviceLicenseUtils.newUuid
import app.bill.totals.BillingUtils.getBillTotal
import payment.PaymentType
import model.PrinterModel
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * For a CUSTOM payment, a map matches only if it is also CUSTOM and has a non-null custom id equal
 * to the payment's. Other payments match on type alone. The first match in list order wins, and
 * the result is null when nothing matches.
 */
fun List<PaymentPrinterMap>.findMatchingPrinterMap(payment: Payment): PaymentPrinterMap? = firstOrNull { map -> if (payment.paymentType == PaymentType.CUSTOM) map.paymentType.compareTo(PaymentType.CUSTOM) == 0 && map.idCustomPayment != null && payment.idCustomPayment.compareTo(map.idCustomPayment) == 0 else payment.paymentType.compareTo(map.paymentType) == 0 }

fun Context.isSmartposInstalled(): Boolean {
    val deeplinkUri = Uri.Builder().scheme("smartpos").authority("payment").appendQueryParameter("callerPackage", "release").appendQueryParameter("paymentType", "PAYMENT").build()
    val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
    // Returns true when at least one installed activity can handle a VIEW intent for this deep
    // link. Flags 0 adds no extra filtering.
    return packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}

fun Context.isPaxInstalled(): Boolean {
    val deeplinkUri = Uri.Builder().scheme("pax").authority("payment").appendQueryParameter("callerPackage", "release").appendQueryParameter("paymentType", "PAYMENT").build()
    val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
    return packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}

fun Context.isPaydeskInstalled(): Boolean {
    // Unlike the two checks above, this link carries no query parameters.
    val deeplinkUri = Uri.Builder().scheme("paydesk").authority("payment").build()
    val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
    return packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}

/**
 * MOCK is treated as an RT printer, so it also permits fidelity-card payments.
 */
fun PrinterModel.isRtPrinter() = when (this) {
    PrinterModel.EPSON_RT_10, PrinterModel.AXON_RT_10, PrinterModel.RCH_RT_10, PrinterModel.CUSTOM_RT_10, PrinterModel.EPSON_ERECEIPT, PrinterModel.CUSTOM_RT_10_SERIAL, PrinterModel.MOCK -> true
    else -> false
}

fun Bill.getPrintablePayments(printerModel: PrinterModel?): MutableList<Payment> {
    // A null printer model gives false, so fidelity-card payments are then filtered out and
    // same-key payments are merged.
    val fidelityPaymentAllowed = printerModel != null && (printerModel.isRtPrinter() || listOf(PrinterModel.EPSON_TMT88V_I, PrinterModel.EPSON_TMP60, PrinterModel.EPSON_TMP60II, PrinterModel.EPSON_TMP80, PrinterModel.EPSON_TMT20, PrinterModel.EPSON_TMT20II, PrinterModel.EPSON_TMP20, PrinterModel.EPSON_TMT88V, PrinterModel.EPSON_TMT82, PrinterModel.EPSON_TMT82II, PrinterModel.EPSON_TMT70, PrinterModel.EPSON_TMT70II, PrinterModel.EPSON_TMT81II, PrinterModel.EPSON_TMT90II, PrinterModel.EPSON_TMU220, PrinterModel.BIXOLON_SRP, PrinterModel.ESC_POS, PrinterModel.POSIN, PrinterModel.VPK80III, PrinterModel.CUSTOM_ESC_POS).contains(printerModel))
    val copiedPayments = payments?.map { payment -> copyPayment(payment) }
    return (copiedPayments?.filter {
        // Payments are sorted by ticket number, then change, then amount.
        fidelityPaymentAllowed || it.paymentType != PaymentType.FIDELITYCARD
    }?.sortedWith(compareBy<Payment>({ it.ticketNumber }, { it.change }, { it.amount })) ?: listOf())
        .toMutableList().ifEmpty { mutableListOf(PaymentImpl().setPaymentType(PaymentType.CASH).setChange(BigDecimal.ZERO).setAmount(BigDecimal.ZERO).setId(newUuid())) }.let { multiplePayments ->
            if (fidelityPaymentAllowed) {
                // When fidelity payments are allowed, each payment is kept as its own entry.
                multiplePayments
            } else {
                // Payments sharing the same key are merged into the first one, keeping their order
                multiplePayments.fold(linkedMapOf<String, Payment>()) { acc, payment ->
                    val key = getPaymentKey(payment)
                    // Example: CASH payments of 10 and 5, each with ticket number 1, become one
                    // entry with amount 15 and ticket number 2.
                    if (acc[key] != null) {
                        acc[key]?.apply {
                            setAmount(amount.add(payment.amount ?: ZERO))
                            setChange(change.add(payment.change ?: ZERO))
                            setTicketNumber(ticketNumber + (payment.ticketNumber ?: 0))
                        }
                    } else {
                        acc[key] = payment
                    }
                    acc
                }.values.toMutableList()
            }
        }
}

fun Bill.getReceiptPayments(basicReceipt: Boolean, printerModel: PrinterModel?): MutableList<Payment> {
    val paymentList = (getPrintablePayments(printerModel))
    return when {
        // This branch runs when the bill has some, but not all, non-fiscal items.
        hasNoFiscalPrintItems(this) && !allItemsNoFiscal(this) -> {
            val receiptPayments = arrayListOf<Payment>()
            // Remaining Bill Amount
            var billAmount = (getBillTotal(this, false, true))
            for (paym in paymentList) {
                val amount = paym.amount
                val getCurrChange = paym.change ?: ZERO
                val amountTakenByCurrPaymentAfterChange = amount.subtract(getCurrChange)

                // A payment whose change exceeds its amount contributes nothing and is skipped.
                if (amountTakenByCurrPaymentAfterChange < ZERO) {
                    continue
                }

                // Example: remaining total 30, net payments 20 then 25. The first is added as 20,
                // leaving 10. The second would overshoot, so it is added as 10 and the loop stops,
                // ignoring any later payments. If the payments fall short, the list sums to less
                // than the total.
                if (billAmount.subtract(amountTakenByCurrPaymentAfterChange) <= ZERO) {
                    // Add Payment with remaining amount
                    receiptPayments.add(copyPayment(paym).apply {
                        setAmount(billAmount)
                    })
                    break
                }

                receiptPayments.add(copyPayment(paym).apply {
                    setAmount(amountTakenByCurrPaymentAfterChange)
                })
                billAmount = billAmount.subtract(amountTakenByCurrPaymentAfterChange)
            }
            receiptPayments
        }

        else -> {
            // A basic receipt drops payments whose change exceeds the amount and keeps the gross
            // amount. Otherwise every payment is kept and shown net of change, e.g. 50 paid with
            // 7.50 change prints 42.50.
            paymentList.filter {
                !basicReceipt || it.amount >= (it.change ?: ZERO)
            }.map {
                copyPayment(it).apply {
                    setAmount(if (basicReceipt) amount else amount.subtract(change ?: ZERO))
                }
            }.toMutableList()
        }
    }
}

/**
 * Null amounts count as zero, and an empty list sums to ZERO.
 */
fun ArrayList<Payment>.sumPaymentAmounts(): BigDecimal = fold(ZERO) { acc, payment -> acc.add(payment.amount ?: ZERO) }

/**
 * Builds the same type-plus-custom-id key as getPaymentKey, but from the payment held by the
 * sum-up. A missing custom id adds nothing to the key.
 */
fun buildPaymentKey(up: PaymentSumpUp) = StringBuilder().append(up.payment?.paymentType?.toString()).append(up.payment?.idCustomPayment ?: "").toString()

/**
 * The key payments are merged by: their type, then their custom payment id, as in [buildPaymentKey].
 */
fun getPaymentKey(payment: Payment?) = StringBuilder().append(payment?.paymentType?.toString()).append(payment?.idCustomPayment ?: "").toString()
