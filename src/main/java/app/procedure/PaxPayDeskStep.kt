/*
 * Runs a payment through the pay desk. Reset starts the step only for a non-prepaid bill whose
 * pending step targets the pay desk, and execute broadcasts the bill amount locally. The answer
 * comes back through handleTransactionResult. That method checks the amount, stores or reuses a
 * custom payment record, and replaces the bill's payments with one custom payment before moving
 * on. A missing amount, a missing pay-desk app or an error result ends in a step error.
 */
package app.procedure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.payment.ReceiptHelper.isPrepaid
import app.bill.totals.isPaydeskInstalled
import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.payment.entity.CollectableType
import payment.PaymentType
import app.res.R
import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.bl.storage.StorageUniquenessValidator
import com.torvifen.cassanova.bl.util.entity.StorageResponse
import com.torvifen.cassanova.manager.CustomPaymentManager
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import java.math.BigDecimal
import java.util.Date

abstract class PaxPayDeskStep(baseProcedure: BaseProcedure, context: Context) : BaseStep(baseProcedure, context), StepCallback {

    /**
     * Outcome handed to handleTransactionResult; only SuccessResult records a payment.
     */
    abstract class TransactionResult {
        class SuccessResult(val externalId: String, val description: String, val amount: BigDecimal) : TransactionResult()
        class ErrorResult(val message: String) : TransactionResult()
    }

    final override fun onStepResult(result: Any?) {
    }

    /**
     * Returns a step error when the bill has no amount, else null after sending the request. The
     * amount travels as a serializable BigDecimal under "amount".
     */
    final override fun execute(): Any? {
        val intent = Intent("pax-pay-desk.ACTION_PAYMENT_REQUEST")
        val bundle = Bundle()
        val amount: BigDecimal? = bill.amount
        if (amount == null) {
            val error = StepErrorImpl()
            error.message = context.getString(R.string.info_dialog_msg_transaction_error)
            return error
        }
        bundle.putSerializable("amount", amount)
        intent.putExtras(bundle)
        // LocalBroadcastManager delivers only within this process, so the receiver must be
        // registered in the same app.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        return null
    }

    fun handleTransactionResult(transactionResult: TransactionResult) {
        if (transactionResult is TransactionResult.SuccessResult) {
            // BigDecimal equality here includes scale, so 10.0 and 10.00 count as different
            // amounts and fail.
            if (bill.amount != transactionResult.amount) {
                val error = StepErrorImpl()
                error.message = context.getString(R.string.payment_error_amounts)
                dispatchError(error)
                return
            }
            var customPayment: CustomPayment = CustomPaymentImpl().apply {
                setExternalId(transactionResult.externalId)
                setDescription(transactionResult.description)
                setCollectableType(CollectableType.UNCOLLECTED_SERVICES)
                setChangeEnabled(false)
                setPaymentGateway(false)
            }
            // Locking CustomPaymentManager keeps the clock, the uniqueness check and the save
            // together against other code that locks the same object.
            synchronized(CustomPaymentManager) {
                val database = DatabaseManager.getInstance().acquire()
                try {
                customPayment.setLocal(true)
                customPayment.setClock(StorageManager.getInstance().resolveClock(false, customPayment, database, "custom_payment"))
                customPayment.setLastUpdate(Date())
                customPayment.setId(DeviceLicenseUtils.newUuid())
                customPayment.setLive(true)
                // A duplicate is not saved; the existing record replaces the new one, so its id is
                // the one used below.
                val response: StorageResponse = StorageUniquenessValidator.checkCustomPaymentUnique(customPayment, database)
                if (!response.result) {
                    // The response carries the custom payment to use instead
                    customPayment = response.args as CustomPayment
                } else {
                    CustomPaymentManager.save(customPayment, database!!)
                }
                } finally {
                    // Released in finally so the acquired database is returned even when the check
                    // or the save throws.
                    DatabaseManager.getInstance().release()
                }
            }

            val payment = PaymentImpl().apply {
                id = DeviceLicenseUtils.newUuid()
                idBill = this@PaxPayDeskStep.bill.id
                paymentType = PaymentType.CUSTOM
                this.customPayment = customPayment
                idCustomPayment = customPayment.id
                setAmount(transactionResult.amount)
                change = BigDecimal.ZERO
            }

            // Replaces any earlier payments, so the bill ends with this single custom payment.
            bill.payments = listOf(payment)

            dispatchNext(next)
        } else {
            val error = StepErrorImpl()
            // A result of any other TransactionResult subclass leaves the message null.
            error.message = (transactionResult as? TransactionResult.ErrorResult)?.message
            dispatchError(error)
        }
    }

    final override fun getStepName(): String {
        return context.getString(R.string.payment_pay_desk)
    }

    final override fun reset() {
        started = false
        if (!isPrepaid(bill)) {
            // Any other pending device type, or a prepaid bill, falls through to dispatchNext.
            if (stateMachine.pendingStep?.deviceType === PaxDeviceType.PAX_PAY_DESK) {
                if (context.isPaydeskInstalled()) {
                    start()
                    StepNavigator.execute(this)
                } else {
                    val error = StepErrorImpl()
                    error.message = context.getString(R.string.info_dialog_msg_transaction_error)
                    dispatchError(error)
                }
                return
            }
        }
        dispatchNext(next)
    }
}
