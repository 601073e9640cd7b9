package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Context
import app.payment2.KeypadOrPrinterTask
import app.payment2.DepartmentMap
import app.payment2.PaymentMap
import app.payment2.PrinterConfigMode
import app.payment2.PrinterData
import app.payment2.PrinterMachineUpdateTask
import app.payment2.PrinterReadinessCheck
import app.core.PrinterModelCatalog
import model.PrinterModel
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Holds the printer being edited in [printerData]. Loading fills it from the stored printer (or
 * defaults), save checks it with PrinterReadinessCheck and stores it through CoverChargeService.
 */
class PrinterMachine @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
) {

    val context: Context get() = application

    val printerData: BehaviorSubject<PrinterData> = BehaviorSubject.create()

    /** The printer models the form offers, with the fields and defaults each one asks for. */
    val modelCatalog = PrinterModelCatalog(application)

    /**
     * The printer data as PrinterMachineUpdateTask reads and replaces it: the same subject, read
     * and written as a value (a null value is not published).
     */
    inner class State {
        var value: PrinterData?
            get() = printerData.value
            set(value) {
                if (value != null) printerData.onNext(value)
            }
    }

    val state = State()

    /** One edit of the printer form, as PrinterMachineUpdateTask applies it to [state]. */
    sealed class PrinterCommand2 {
        class SetDescription(val value: String?) : PrinterCommand2()
        class SetConfigurationType(val value: PrinterConfigMode) : PrinterCommand2()
        class SetModelCommand(val value: PrinterModel?) : PrinterCommand2()
        class SetIpAddress(val value: String?) : PrinterCommand2()
        class SetPort(val value: String?) : PrinterCommand2()
        class SetUsername(val value: String?) : PrinterCommand2()
        class SetPassword(val value: String?) : PrinterCommand2()
        class SetLineWidth(val value: String?) : PrinterCommand2()
        class SetDepartmentMapping(val value: List<DepartmentMap>) : PrinterCommand2()
        class SetPaymentMapping(val value: List<PaymentMap>) : PrinterCommand2()
    }

    /** Why a checked printer could not be stored or configured; its callers give the ValidationError of that name. */
    enum class Failure {
        PRINTER_SAVE_FAILED,
        INVALID_CONFIGURATION,
        AUTO_CONFIG_FAILED,
    }

    /** A required datum that the form lacks, or (the last three) why the printer could not be configured or stored. */
    enum class ValidationError {
        DESCRIPTION_MISSING,
        MODEL_MISSING,
        DEPARTMENT_MAPPING_MISSING,
        PAYMENT_MAPPING_MISSING,
        IP_MISSING,
        IP_NOT_VALID,
        PORT_MISSING,
        USERNAME_MISSING,
        PASSWORD_MISSING,
        LINE_WIDTH_MISSING,
        INVALID_CONFIGURATION,
        AUTO_CONFIG_FAILED,
        PRINTER_SAVE_FAILED,
    }

    /** Applies one edit of the form to the printer data (PrinterMachineUpdateTask). */
    fun update(command: PrinterCommand2) {
        PrinterMachineUpdateTask(this, command).call()
    }

    /** Loads the stored printer with this id, or defaults when id is null or unknown. */
    fun load(printerId: String?) {
        KeypadOrPrinterTask(1, this, printerId).call()
    }

    /**
     * The ValidationErrors of the form, else those of configuring or storing it (PrinterReadinessCheck
     * stores a valid form through CoverChargeService); empty when the printer was saved.
     */
    fun save(): List<Any> {
        @Suppress("UNCHECKED_CAST")
        return PrinterReadinessCheck(this).call() as List<Any>
    }
}
