package com.torvifen.cassanova.lite.viewmodel

import androidx.compose.ui.graphics.colorspace.a_2
import androidx.compose.ui.graphics.colorspace.b_2
import androidx.compose.ui.graphics.colorspace.c
import androidx.navigation.s_2
import androidx.navigation.v_2
import app.billing.DisposableViewModel
import app.callbacks2.NavigationDispatcher
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDigitImpl
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.common.KeypadMachine
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import handlers.InvoiceProcedureHandler
import handlers.ReceiptProcedureHandler
import javax.inject.Inject
import mainthread.MainSchedulers
import observables.ConvertedFlowable
import observables.WrappedFlowable
import app.callbacks.FlowSchedulers

class BillViewModel @Inject constructor(
    val keypadMachine: KeypadMachine,
    val billMachine: BillMachine,
    val receiptProcedureMachine: ReceiptProcedureMachine,
    val invoiceProcedureMachine: InvoiceProcedureMachine
) : DisposableViewModel() {

    init {
        // serialized() guards the handler against concurrent emissions, and the subscription goes
        // into disposables so it ends with this view model.
        val keypadSubscription = keypadMachine.events.serialized()
            .subscribeOn(FlowSchedulers.io2())
            .doOnNext(NavigationDispatcher(s_2(this, 6), 11))
            .subscribe()
        disposables.add(keypadSubscription)

        // Receipt and invoice status are both observed on io2, so their handlers run off the main
        // thread.
        val receiptSubscription = receiptProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .doOnNext(a_2(ReceiptProcedureHandler(this, 8), 10))
            .subscribe()
        disposables.add(receiptSubscription)

        val invoiceSubscription = invoiceProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .doOnNext(c(InvoiceProcedureHandler(this, 7), 15))
            .subscribe()
        disposables.add(invoiceSubscription)
    }

    /**
     * Each call builds a new stream: work happens on io2 and results are delivered on the main
     * thread for UI updates.
     */
    fun observeState() = WrappedFlowable(
        ConvertedFlowable(billMachine.billState.serialized(), b_2(v_2(2), 17))
    )
        .subscribeOn(FlowSchedulers.io2())
        .observeOn(MainSchedulers.main())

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
