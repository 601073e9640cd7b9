package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.lite.common.PrinterMachine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class PrinterViewModel @Inject constructor(
    val printerMachine: PrinterMachine,
    ): DisposableViewModel() {

    /**
     * Each call builds a new chain over printerMachine.printerData; nothing is cached here.
     */
    fun observePrinters() =
        printerMachine.printerData.hide().subscribeOn(FlowSchedulers.io()).observeOn(AndroidSchedulers.mainThread())

}
