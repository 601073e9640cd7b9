package app.payment.procedure

import android.content.Context
import app.procedure.BaseStep
import app.procedure.BillProcedure
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.entity.Payment

/**
 * The inner procedure of a PaymentStep: one payment taken on one payment device. It waits until
 * process() is called with payment and alroVio set; the device step then asks the device's app for
 * the payment and takes its answer. Approved payments collect in paymentReceipts.
 */
class PaymentProcedure(context: Context, bill: Bill) : BillProcedure(context, bill) {

    lateinit var payment: Payment

    var alroVio: AlroVio? = null

    /** The step whose failure the outer PaymentStep reported. */
    var failedStep: BaseStep? = null

    val paymentReceipts: ArrayList<ProcessedPayment> = ArrayList()

    override fun createInitialStep(): BaseStep = AlroVioPaymentStep(this, mContext)

    fun getCurrentSubProcedure(): BaseStep? = getCurrentStepOrNull()

    /** Starts the payment of [payment] on [alroVio]. */
    fun process() {
        active = true
        mCurrentStep.reset()
    }
}
