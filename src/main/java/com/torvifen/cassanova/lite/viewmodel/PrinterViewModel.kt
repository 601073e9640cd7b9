package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.callbacks.FlowSchedulers
import app.payment2.DepartmentMap
import app.payment2.PaymentMap
import app.payment2.PrinterConfigMode
import com.torvifen.cassanova.lite.common.PrinterMachine.PrinterCommand2
import com.torvifen.cassanova.lite.common.PrinterMachine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class PrinterViewModel @Inject constructor(
    val printerMachine: PrinterMachine,
    ): DisposableViewModel() {

    /**
     * Each call builds a new chain over printerMachine.printerData; nothing is cached here.
     */
    fun observePrinters() =
        printerMachine.printerData.hide().subscribeOn(FlowSchedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * What the form's fields hold, as typed or picked. The setters only note the input; the
     * Completable of the same name writes it into the machine's printer data, off the main thread.
     */
    private var descriptionInput: String? = null
    private var modelPosition: Int = -1
    private var ipAddressInput: String? = null
    private var portInput: String? = null
    private var usernameInput: String? = null
    private var passwordInput: String? = null
    private var lineLengthInput: String? = null

    fun setDescription(description: String) { descriptionInput = description }
    fun setModel(position: Int) { modelPosition = position }
    fun setIpAddress(ipAddress: String) { ipAddressInput = ipAddress }
    fun setPort(port: String) { portInput = port }
    fun setUsername(username: String) { usernameInput = username }
    fun setPassword(password: String) { passwordInput = password }
    fun setLineLength(lineLength: String) { lineLengthInput = lineLength }

    fun description(): Completable = update(PrinterCommand2.SetDescription(descriptionInput))

    /**
     * The model picked in the drop-down (its position in the machine's catalog): the update task
     * applies the fields it asks for and its default credentials and line width.
     */
    fun model(): Completable = update(PrinterCommand2.SetModelCommand(printerMachine.modelCatalog.models.getOrNull(modelPosition)?.model))

    /** The configuration mode at that position of the drop-down (AUTOMATIC, SEMI_AUTOMATIC, MANUAL). */
    fun setConfiguration(position: Int): Completable =
        PrinterConfigMode.entries.getOrNull(position)?.let { update(PrinterCommand2.SetConfigurationType(it)) } ?: Completable.complete()

    fun ipAddress(): Completable = update(PrinterCommand2.SetIpAddress(ipAddressInput))
    fun port(): Completable = update(PrinterCommand2.SetPort(portInput))
    fun username(): Completable = update(PrinterCommand2.SetUsername(usernameInput))
    fun password(): Completable = update(PrinterCommand2.SetPassword(passwordInput))
    fun lineLength(): Completable = update(PrinterCommand2.SetLineWidth(lineLengthInput))

    /** The values of the department mapping as edited on its screen. */
    fun saveMapping(departments: List<DepartmentMap>) {
        printerMachine.update(PrinterCommand2.SetDepartmentMapping(ArrayList(departments)))
    }

    /** The values of the payment mapping as edited on its screen. */
    fun updatePrinterMap(payments: List<PaymentMap>) {
        printerMachine.update(PrinterCommand2.SetPaymentMapping(ArrayList(payments)))
    }

    private fun update(command: PrinterCommand2): Completable = Completable.fromAction { printerMachine.update(command) }
}
