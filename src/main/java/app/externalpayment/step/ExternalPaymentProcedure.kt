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
    /**
     * Resolved once from the active device license, on the first request, then reused for every
     * request. A procedure with no external payment to take (a cash bill) makes no request and
     * does not look it up; a missing device license is LicenseWorker's to report (DEVICE_EXPIRED).
     */
    val merchantId: Long by lazy {
        val license = ActivationManager.instance.activation
        DeviceLicenseUtils.findActiveDevice(license, mContext).id.toLong()
    }
    /**
     * Payments from success results accumulate here across steps.
     */
    val collectedItems = ArrayList<EPPayment>()
    var pollingToken: JsonElement? = null
    var alroVio: AlroVio? = null

    override fun createInitialStep(): BaseStep =
        EPProcessPaymentStep(this, mContext)
}
