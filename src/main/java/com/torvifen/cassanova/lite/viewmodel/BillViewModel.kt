package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDigitImpl
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.common.KeypadMachine
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.callbacks.FlowSchedulers

class BillViewModel @Inject constructor(
    val keypadMachine: KeypadMachine,
    val billMachine: BillMachine,
    val receiptProcedureMachine: ReceiptProcedureMachine,
    val invoiceProcedureMachine: InvoiceProcedureMachine
) : DisposableViewModel() {

    init {
        // serialize() guards the handler against concurrent emissions, and the subscription goes
        // into disposables so it ends with this view model. Each keypad event goes to the bill.
        val keypadSubscription = keypadMachine.events.serialize()
            .subscribeOn(FlowSchedulers.io2())
            .concatMap { event -> billMachine.handleEvent(event) }
            .subscribe()
        disposables.add(keypadSubscription)

        // Receipt and invoice status are both observed on io2, so their handlers run off the main
        // thread.
        val receiptSubscription = receiptProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .concatMap(::onProcedureStatus)
            .subscribe()
        disposables.add(receiptSubscription)

        val invoiceSubscription = invoiceProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .concatMap(::onProcedureStatus)
            .subscribe()
        disposables.add(invoiceSubscription)
    }

    /**
     * Each call builds a new stream: work happens on io2 and results are delivered on the main
     * thread for UI updates.
     */
    fun observeState() = billMachine.billState.serialize()
        .map { holder -> holder.controller }
        .subscribeOn(FlowSchedulers.io2())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * A finished receipt or invoice closes the bill, so the screen starts a new, empty one.
     */
    fun onProcedureStatus(status: ProcedureStatusInfo): Observable<Boolean> =
        if (status.status == ProcedureState.FINISHED) billMachine.handleEvent(EventReset())
        else Observable.just(false)

    /**
     * A fresh InputDigitImpl is built per call, and its digit is set before it is passed to
     * inputFlow.
     */
    fun inputDigit(digit: String) = keypadMachine.inputFlow(InputDigitImpl(0, 0).also { it.digit = digit })

    /**
     * The procedure machines hold their own disposables, separate from this view model's, so they
     * are disposed here before the base cleanup.
     */
    override fun onCleared() {
        invoiceProcedureMachine.disposables.dispose()
        receiptProcedureMachine.disposables.dispose()
        super.onCleared()
    }

}
