package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.lite.common.PrinterMachine
import javax.inject.Inject

class PrinterViewModel @Inject constructor(
    val printerMachine: PrinterMachine,
    ): DisposableViewModel() {

    /**
     * Each call builds a new chain over printerMachine.states; nothing is cached here.
     */
    fun observePrinters() =
        printerMachine.states.u().r(FlowSchedulers.io()).n(ki.a_2.a())

}
