/*
 * Prepares payment screen state for a bill and forwards terminal results into a running procedure.
 * reloadPayments computes the bill total and filters the standard payment types through the
 * visibility setting. It then adds live SATISPAY and TSPAY custom payments read from the database.
 * One sorted list is published to paymentsSubject together with the total and a zero change.
 * createBillModel wraps a bill with the receipt view model's application and currency manager.
 */
package app.billing

import app.bill.totals.BillingUtils.formatAmount
import app.bill.totals.BillingUtils.getBillTotal
import app.bill.totals.isPaydeskInstalled
import app.db.migration.DatabaseManager
import app.payment.paymentTypeLabel
import app.payment2.BillModel
import app.settings2.SettingKey
import app.settings2.WalletType
import app.payment.procedure.SubProcedure
import app.procedure.unwrap
import app.util3.FilterHelper
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilitySetting
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import payment.PaymentType
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import com.torvifen.cassanova.manager.CustomPaymentManager
import java.math.BigDecimal

fun createBillModel(receiptViewModel: ReceiptViewModel, bill: Bill)  : BillModel {
    val documents = BillModel(receiptViewModel.application, receiptViewModel.currencyManager, bill)
    return documents
}

fun BillPaymentsViewModel.reloadPayments(bill: Bill) {
    val total = getBillTotal(bill, false, false)
    // Change is always published as zero here, both as a value and as formatted text.
    val cash = BigDecimal.ZERO
    // If reading the setting throws or returns another type, the result is null, and then every
    // payment type counts as visible.
    val paymentVisibilitySetting = try {
        storageHandle.getSettingValue(SettingKey.PaymentsVisibility.INSTANCE) as? PaymentVisibilitySetting
    } catch (e: Throwable) {
        null
    }
    paymentsSubject.onNext(
        PaymentsUiState(
            total = total,
            totalDisplay = application.getString(
                R.string.common_amount,
                formatAmount(total),
                currencyManager.currencySymbol
            ),
            change = cash,
            changeDisplay = application.getString(
                R.string.common_amount,
                formatAmount(cash),
                currencyManager.currencySymbol
            ),
            paymentMethods = FilterHelper.filter(
                listOf(
                    PaymentType.CASH,
                    PaymentType.CASHCARD,
                    PaymentType.CREDITCARD,
                    PaymentType.VOUCHER,
                    PaymentType.VOUCHER_GOODS,
                    PaymentType.TICKET
                ) + (if (application.isPaydeskInstalled()) listOf(PaymentType.OTHER) else emptyList()),
                { paymentType -> isPaymentTypeVisible(paymentVisibilitySetting, paymentType) }
            ).let { availablePayments ->
                val defaultPayment = availablePayments.firstOrNull { it == PaymentType.CASH }
                    ?: availablePayments.first()
                // Active custom payments of the SATISPAY and TSPAY providers
                val customPayments = try {
                    // The release in finally runs even when the query throws, so acquire and
                    // release stay paired; a query failure still propagates out of reloadPayments.
                    val database = DatabaseManager.getInstance().acquire()
                    val filter = CustomPaymentFilterImpl().apply {
                        // Matches custom payments whose clock id equals the string form of either
                        // wallet type, restricted to live records.
                        clockIds = arrayOf(WalletType.SATISPAY, WalletType.TSPAY).map { it.toString() }.toTypedArray()
                        liveFilter = true
                    }
                    // blockingGet waits on the calling thread until the query completes.
                    CustomPaymentManager.query(database, filter, null, null)
                        .blockingGet().records.toList() as List<CustomPayment>
                } finally {
                    DatabaseManager.getInstance().release()
                }
                // Only the default payment is prefilled with the full bill total and its label.
                // Custom payments get no amount, and the final order comes from
                // SortComparator(0) (payment ordinal) rather than from list position.
                availablePayments.map { payment ->
                    PaymentMethod(
                        payment,
                        if (payment != PaymentType.OTHER) {
                            // Standard types show their label in upper case; OTHER, which is
                            // offered only when the pay desk is installed, uses the pay desk
                            // string instead.
                            paymentTypeLabel(payment).uppercase()
                        } else {
                            application.getString(R.string.pax_pay_desk_payment)
                        },
                        if (payment == defaultPayment) total else null,
                        if (payment == defaultPayment) application.getString(R.string.common_amount, formatAmount(total), currencyManager.currencySymbol) else null,
                        paymentIcon(payment, null),
                        null
                    )
                }.plus(
                    customPayments
                        .map { payment ->
                            PaymentMethod(
                                PaymentType.CUSTOM,
                                payment.description,
                                null,
                                null,
                                paymentIcon(PaymentType.CUSTOM, payment),
                                payment
                            )
                        }
                ).sortedWith(SortComparator(0) as Comparator<PaymentMethod>)
            },
            bill = bill
        )
    )
}

/**
 * The result is delivered only if the current step, once unwrapped, is a SubProcedure; with no
 * procedure, no step or another step type, the call does nothing.
 */
fun InvoiceProcedureMachine.onAlroVioSubprocessCompleted(result: AlroVioResult) {
    ((this.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? SubProcedure<AlroVioResult>))?.accept(result)
}

/**
 * A payment type is offered unless the payments visibility setting hides it (by the type's name);
 * without a setting every type is offered.
 */
fun isPaymentTypeVisible(setting: PaymentVisibilitySetting?, paymentType: PaymentType): Boolean =
    setting?.payments?.firstOrNull { it.id == paymentType.name }?.isVisible ?: true
