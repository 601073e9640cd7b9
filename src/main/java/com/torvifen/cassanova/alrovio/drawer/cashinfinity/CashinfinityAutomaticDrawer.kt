package com.torvifen.cassanova.alrovio.drawer.cashinfinity

import android.content.Context
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import com.torvifen.cassanova.manager.CashDrawerStatusTask
import drawers.DrawerStatusMapper
import operations.DrawerOperation
import operations.DrawerOperationResult
import java.math.BigDecimal
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CashinfinityAutomaticDrawer constructor(
    private val context: Context,
    val manager: CashinfinityManager
) : DrawerStatusMapper() {

    val disposables = li.a_2()
    val busy = AtomicBoolean(false)

    private val status: AutomaticDrawerStatus =
        AutomaticDrawerStatusImpl(
            DrawerOperationResult.OK,
            DrawerOperation.PAYMENT,
            false,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            null
        )


    init {
        disposables.a(manager.eventSubject.r(dj.a_2.c)
            .p({ event ->
                println(event)
            }, pi.a_2.ON_ERROR_MISSING, pi.a_2.EMPTY_ACTION)
        )
    }

    private val paymentSemaphore = Semaphore(0)

    /**
     * Blocks the calling thread. The semaphore starts with no permits, so this returns only after
     * a permit is released or five minutes pass.
     */
    override fun pay(amount: BigDecimal): AutomaticDrawerStatus {
        aborted.set(false)
        busy.set(false)

        // The same status object is reset and returned on every call. It is reset before listeners
        // are notified so they see zeroed totals.
        status.setAmount(amount)
        status.setChange(BigDecimal.ZERO)
        status.setPaid(BigDecimal.ZERO)
        status.setMissingChange(BigDecimal.ZERO)
        status.setAutomaticDrawerOperation(DrawerOperation.PAYMENT)

        listeners.forEach { it.onDrawerStatusChanged(status) }

        val task = CashDrawerStatusTask(this, amount)
        val reference = si.b_2(task).d(dj.a_2.c).a()
        // Wait up to five minutes for the payment to complete
        val acquired = paymentSemaphore.tryAcquire(1, 5L, TimeUnit.MINUTES)
        // Stop the task if it is still running
        if (reference.get() !== oi.b_2.DISPOSED) {
            oi.b_2.a(reference)
        }
        // On timeout the result becomes FAILURE. Otherwise whatever result is already on status is
        // kept.
        if (!acquired) {
            status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        }

        return status
    }

    /**
     * Disposes the event subscription opened in init.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Always reports FAILURE without contacting the device.
     */
    override fun refund(amount: BigDecimal): AutomaticDrawerStatus {
        status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        return status
    }

    companion object {
        const val TAG = "GLORY"
    }
}
