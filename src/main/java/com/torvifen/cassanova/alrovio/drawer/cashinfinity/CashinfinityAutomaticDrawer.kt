/*
 * Runs a payment on the automatic drawer. It resets a shared status object, notifies listeners and
 * starts a GetStatusTask on an IO thread. It then blocks the caller until responseLock gets a
 * permit or five minutes pass. The status instance is created once and changed by every call, so
 * callers get the same object back each time. The constructor subscribes to the manager's stacker
 * events, which are only printed, and release disposes that subscription.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity

import android.content.Context
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import com.torvifen.cassanova.manager.GetStatusTask
import device.DrawerStatusMapper
import drawerstatus.AutomaticDrawerOperation as DrawerOperation
import drawerstatus.DrawerOperationResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CashinfinityAutomaticDrawer constructor(
    val context: Context,
    val manager: CashinfinityManager
) : DrawerStatusMapper() {

    val disposables = CompositeDisposable()
    val busy = AtomicBoolean(false)

    val status: AutomaticDrawerStatus =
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
        disposables.add(manager.eventSubject.observeOn(Schedulers.io())
            .subscribe({ event ->
                println(event)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    /**
     * It starts with no permits, so the tryAcquire in startPayment succeeds only after something
     * releases this semaphore.
     */
    val responseLock = Semaphore(0)

    override fun startPayment(amount: BigDecimal): AutomaticDrawerStatus {
        // Clears the flags left by any earlier payment before the shared status is reused.
        cancelled.set(false)
        busy.set(false)

        status.setAmount(amount)
        status.setChange(BigDecimal.ZERO)
        status.setPaid(BigDecimal.ZERO)
        status.setMissingChange(BigDecimal.ZERO)
        status.setAutomaticDrawerOperation(DrawerOperation.PAYMENT)

        listeners.forEach { it.onDrawerStatusChanged(status) }

        val task = GetStatusTask(this, amount)
        // fromAction runs the task on an IO scheduler thread while this thread goes on to wait.
        // The returned Disposable is what the code below uses to stop it.
        val reference = Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe()
        // Wait up to five minutes for the payment to complete
        val acquired = responseLock.tryAcquire(1, 5L, TimeUnit.MINUTES)
        // Stop the task if it is still running
        if (!reference.isDisposed) {
            // Once the task has finished, the Completable is already disposed, so this step only
            // affects a task that is still running.
            reference.dispose()
        }
        // On timeout only the response is set to FAILURE. Amount, paid and change keep the values
        // set at the start of this call.
        if (!acquired) {
            status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        }

        return status
    }

    fun release() {
        disposables.dispose()
    }

    /**
     * No drawer work is done here: the shared status is marked FAILURE and returned as is.
     */
    override fun refund(amount: BigDecimal): AutomaticDrawerStatus {
        status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        return status
    }

    companion object {
        const val TAG = "GLORY"
    }
}
