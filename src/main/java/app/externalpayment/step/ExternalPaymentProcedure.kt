package app.externalpayment.step

import android.content.Context
import app.util5.DeviceLicenseUtils
import app.procedure.BaseStep
import app.procedure.BillProcedure
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.manager.ActivationManager
import kotlinx.serialization.json.JsonElement
import payment.ServiceFactory
import payments.model.EPPayment

class ExternalPaymentProcedure(context: Context, bill: Bill) : BillProcedure(context, bill) {
    /**
     * Must be assigned before the first step runs, because EPProcessPaymentStep reads it in
     * doInBackground.
     */
    lateinit var externalPayment: Payment
    /**
     * Created on first use and shared by every step of this procedure.
     */
    val lazyService = lazy(ServiceFactory(3))
    val merchantId: Long
    /**
     * Payments from success results accumulate here across steps.
     */
    val collectedItems = ArrayList<EPPayment>()
    var pollingToken: JsonElement? = null
    var alroVio: AlroVio? = null

    init {
        val license = ActivationManager.instance.activation
        // Resolved once at construction from the active device license, then reused for every
        // request.
        merchantId = DeviceLicenseUtils.findActiveDevice(license, mContext).id.toLong()
    }

    override fun createInitialStep(): BaseStep =
        EPProcessPaymentStep(this, mContext)
}
