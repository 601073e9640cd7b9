/*
 * Runs a bill's external payments one at a time through an inner ExternalPaymentProcedure. reset
 * picks the next eligible payment, finds the payment devices linked to it and resumes the inner
 * procedure. onFinish then swaps that payment in the bill for the payments the inner procedure
 * collected and moves on to the completion step. The shared stateMachine.mExternalPaymentProcessed
 * list records what has been handled, so later resets skip it. mPayment is set only when reset
 * finds a candidate, and getStepName reads it.
 */
package app.procedure

import android.content.Context
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.manager.CustomPaymentManager
import app.sqlite.CustomPaymentReader
import app.db.migration.DatabaseManager
import app.externalpayment.step.ExternalPaymentProcedure
import com.torvifen.cassanova.storage.StorageHandle
import app.payment.service.CustomPaymentFinder
import app.payment.service.CustomPaymentFinderImpl
import app.payment.ReceiptHelper
import app.res.StringIds
import payment.PaymentType
import java.math.BigDecimal
import java.util.Comparator
import java.util.UUID

/**
 * A sub procedure step that hands the first unprocessed external [Payment] of the bill
 * to an [ExternalPaymentProcedure] and replaces it with the payments that procedure collected.
 */
abstract class PaymentProcedure(
    baseProcedure: BaseProcedure,
    context: Context
) : SubProcedureStep<ExternalPaymentProcedure>(
    baseProcedure, context
) {
    lateinit var mPayment: Payment

    val matchingDevices = ArrayList<AlroVio>()

    final override fun reset() {
        super.reset()

        // Cleared on every reset so that devices found for an earlier payment do not carry over.
        matchingDevices.clear()

        // No payment if already prepaid
        if (ReceiptHelper.isPrepaid(bill)) {
            dispatchNext(next)
            return
        }

        // Sorting by id makes the pick below stable. A payment counts as processed when any
        // recorded payment shares its paymentType and paymentSystem, not its identity. For
        // example, once a payment of type A on system X is done, another type A payment on X is
        // skipped too.
        val interactiveCandidates = bill.payments
            .sortedWith(PaymentIdComparator())
            // No payment of zero amount
            .filter { it.amount > BigDecimal.ZERO }
            // Only payments whose custom payment has a payment system
            .filter { it.customPayment?.paymentSystem != null }
            // Payment not already processed
            .filterNot { target ->
                stateMachine.mExternalPaymentProcessed.any { source ->
                    source.paymentType == target.paymentType
                            && source.customPayment?.paymentSystem == target.customPayment?.paymentSystem
                }
            }

        val targetPayment = interactiveCandidates.firstOrNull()
        // No eligible payment is left, so the step passes straight on to next.
        if (targetPayment == null) {
            dispatchNext(next)
            return
        }

        mPayment = targetPayment

        (StorageHandle.getPaymentDevices(null).records as Collection<AlroVio>).forEach { device ->
            if (device.alroVioMap
                    ?.filter { alroVioMap -> alroVioMap.live }
                    ?.any { alroVioMap -> alroVioMap.customPaymentId == mPayment.idCustomPayment } == true
            ) {
                // A device matches when at least one of its live mappings points at the payment's
                // custom payment id. A null map never matches.
                matchingDevices.add(device)
            }
        }

        // With several matching devices, the step starts and state is saved without assigning a
        // device or payment and without resuming the inner procedure. With no match, alroVio
        // is not set here.
        if (matchingDevices.size > 1) {
            start()
            // saveState hands a null bundle to each listener's onStepInput.
            stateMachine.saveState(null)
            return
        } else if (matchingDevices.size == 1) {
            (innerProcedure as ExternalPaymentProcedure).alroVio = matchingDevices[0]
        }

        (innerProcedure as ExternalPaymentProcedure).externalPayment = mPayment

        // The step is started before the inner procedure resumes, and alroVio and externalPayment
        // are both set before either call.
        start()

        (innerProcedure as ExternalPaymentProcedure).resume()
    }

    final override fun getStepName(): String {
        // Example: with description D and an inner step named S, the name is the procedure_step_ep
        // text for D, then a newline, then S. The second line is dropped when there is no inner
        // step, its name is empty, or this step is finished.
        return StringBuilder()
            .append(context.getString(StringIds.procedure_step_ep, mPayment.customPayment.description))
            .append(if ((innerProcedure as ExternalPaymentProcedure).getCurrentStepOrNull()?.getStepName().isNullOrEmpty()
                    || state == StepState.FINISH) ""
                else "\n" + (innerProcedure as ExternalPaymentProcedure).getCurrentStepOrNull()?.getStepName())
            .toString()
    }

    final override fun onFinish() {
        // The payment is recorded as processed before it leaves the bill, so the next reset
        // filters out its type and system.
        stateMachine.mExternalPaymentProcessed.add((innerProcedure as ExternalPaymentProcedure).externalPayment)
        bill.payments.remove((innerProcedure as ExternalPaymentProcedure).externalPayment)
        bill.payments.addAll((innerProcedure as ExternalPaymentProcedure).collectedItems.map {
            val customPayment: CustomPayment? =
                it.idCustomPayment?.let {
                    // Each lookup holds the CustomPaymentManager lock and runs between acquire and
                    // release of the shared database. The first record matching the id is used,
                    // and an item with no id or no match gets a null custom payment.
                    synchronized(CustomPaymentManager) {
                        val reader = CustomPaymentReader(
                            DatabaseManager.getInstance().acquire()
                        )
                        val manager: CustomPaymentFinder =
                            CustomPaymentFinderImpl(reader)
                        val records = manager.findPage(
                            0,
                            1,
                            null,
                            CustomPaymentFilterImpl().apply { ids = arrayOf(it) }
                        ).records
                        val found: CustomPayment? = records?.firstOrNull() as CustomPayment?
                        DatabaseManager.getInstance().release()
                        found
                    }
                }
            PaymentImpl().apply {
                // Each collected item becomes a new payment on this bill with a fresh random id.
                setId(UUID.randomUUID().toString())
                setIdBill(bill.id)
                // The name must match a PaymentType constant, or valueOf throws
                // IllegalArgumentException.
                setPaymentType(PaymentType.valueOf(it.paymentType.toString()))
                setAmount(it.amount)
                setChange(it.change)
                setNote(it.note)
                setIdCustomPayment(customPayment?.id)
                setCustomPayment(customPayment)
                setIdTicket(it.idTicket)
                setIdTicketOption(it.idTicketOption)
                setTicketNumber(it.ticketNumber)
            }
        })
        // Dispatched only after the bill's payments have been updated.
        dispatchNext(createCompletionStep())
    }

    final override fun createInnerProcedure(): ExternalPaymentProcedure {
        // The inner procedure works on the same bill and takes over this state machine's printer
        // handler, printer name and printer setting.
        return ExternalPaymentProcedure(context, stateMachine.bill).apply {
            printerHandler = this@PaymentProcedure.stateMachine.printerHandler
            printerName = this@PaymentProcedure.stateMachine.printerName
            printerSetting = this@PaymentProcedure.stateMachine.printerSetting
        }
    }

    /**
     * @return The step that follows once the external payments are processed.
     */
    abstract fun createCompletionStep(): BaseStep

    class PaymentIdComparator : Comparator<Payment> {
        override fun compare(p1: Payment, p2: Payment): Int {
            // compareValues puts a null id before any non-null one.
            return compareValues(p1.id, p2.id)
        }
    }

}
