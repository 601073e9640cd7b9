package app.payment.procedure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.procedure.BaseStep
import app.res.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import org.json.JSONObject

/**
 * Asks the payment device's app for the payment: a local broadcast "<model>.ACTION_PAYMENT_REQUEST"
 * with the amount, the currency and whether the terminal prints its own ticket, as the device
 * helpers read it. The device's answer comes back through accept.
 */
class AlroVioPaymentStep(procedure: PaymentProcedure, context: Context) : SubProcedure<AlroVioResult>(procedure, context) {

    private val paymentProcedure: PaymentProcedure get() = stateMachine as PaymentProcedure

    override fun getStepName(): String = context.getString(R.string.procedure_step_pay_atm_or_card)

    override fun getNext(): BaseStep? = null

    override fun reset() {
        super.reset()
        val procedure = paymentProcedure
        val device = procedure.alroVio ?: return
        start()
        val extras = Bundle().apply {
            putSerializable("amount", procedure.payment.amount)
            putSerializable("currency", java.util.Currency.getInstance(CurrencyManager.getInstance().getCurrency().code))
            // The device's own setting; without one the terminal prints its ticket.
            putBoolean("printTicketOnPOS", device.config
                ?.let { runCatching { JSONObject(it).optBoolean("printTicketOnPOS", true) }.getOrNull() } ?: true)
        }
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(actionFor(device.model)).putExtras(extras))
    }

    /** An approved payment is kept with the terminal's receipt; a refused one fails the step. */
    override fun accept(result: AlroVioResult) {
        val procedure = paymentProcedure
        if (result.result == true) {
            procedure.paymentReceipts.add(
                ProcessedPayment(procedure.payment.id, procedure.payment, result.cardTransactionReceipt ?: "", true)
            )
            dispatchNext(next)
        } else {
            dispatchError(StepErrorImpl(context.getString(R.string.info_dialog_msg_transaction_error), null))
        }
    }

    companion object {
        /** The broadcast a device model's helper answers, e.g. "NEXI.ACTION_PAYMENT_REQUEST". */
        @JvmStatic
        fun actionFor(model: String?): String = "$model.ACTION_PAYMENT_REQUEST"
    }
}
