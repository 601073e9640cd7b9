package vne

import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import device.DrawerStatusMapper
import drawerstatus.AutomaticDrawerOperation
import drawerstatus.DrawerOperationResult
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import payment.PaymentStatus
import payment.VneDriver

/**
 * The VNE automatic cash drawer at address, driven through VneDriver: a payment is polled until
 * the drawer ends it, each status going to the listeners; cancel() stops the polling, which
 * cancels the payment on the drawer. A refund is a withdrawal of the amount.
 */
class DrawerCallbacks(address: String) : DrawerStatusMapper() {

    private val driver = VneDriver(address)

    override fun startPayment(amount: BigDecimal): AutomaticDrawerStatus {
        cancelled.set(false)
        val status = AutomaticDrawerStatusImpl()
        status.setAutomaticDrawerOperation(AutomaticDrawerOperation.PAYMENT)
        status.setAmount(amount)
        status.setPaid(BigDecimal.ZERO)
        status.setChange(BigDecimal.ZERO)
        status.setMissingChange(BigDecimal.ZERO)
        status.setOpen(true)
        val result = runBlocking {
            driver.startPayment(toMinorUnits(amount).toInt(), DeviceLicenseUtils.newUuid()) { response ->
                response.paymentDetails?.let { details ->
                    details.inserted?.let { status.setPaid(fromCents(it)) }
                    details.rest?.let { status.setChange(fromCents(it)) }
                    details.notReturned?.let { status.setMissingChange(fromCents(it)) }
                }
                listeners.forEach { it.onDrawerStatusChanged(status) }
                // A cancel request stops the polling.
                cancelled.getAndSet(false)
            }
        }
        status.setOpen(false)
        return status.setAutomaticDrawerResponse(
            when (result) {
                PaymentStatus.COMPLETED -> DrawerOperationResult.OK
                PaymentStatus.RETURNED, PaymentStatus.DELETED -> DrawerOperationResult.CANCELED
                else -> if (status.missingChange > BigDecimal.ZERO) DrawerOperationResult.NOT_ENOUGH_CHANGE else DrawerOperationResult.FAILURE
            }
        )
    }

    override fun refund(amount: BigDecimal): AutomaticDrawerStatus {
        val status = AutomaticDrawerStatusImpl()
        status.setAutomaticDrawerOperation(AutomaticDrawerOperation.WITHDRAWAL)
        status.setAmount(amount)
        status.setPaid(BigDecimal.ZERO)
        val done = runBlocking {
            driver.checkWithdrawal(toMinorUnits(amount).toInt(), DeviceLicenseUtils.newUuid()) { polled ->
                polled.paymentDetails?.let { status.setPaid(fromCents(it.withdrawed)) }
                // The withdrawal is over once the drawer has paid out the whole amount.
                polled.paymentDetails?.let { it.withdrawed >= it.amount } == true
            }
        }
        status.setOpen(false)
        return status.setAutomaticDrawerResponse(if (done) DrawerOperationResult.OK else DrawerOperationResult.FAILURE)
    }

    private fun fromCents(cents: Int): BigDecimal = BigDecimal.valueOf(cents.toLong(), 2)
}
