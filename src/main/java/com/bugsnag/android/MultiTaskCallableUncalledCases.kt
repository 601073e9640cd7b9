/*
 * Runs one of two jobs against an untyped target, picked by kind. Kind 0 returns a usableSpace
 * value read from the target. Any other kind sets up the printer chosen in a
 * PrinterConfigurationStep's wizard: it builds PrinterData from the wizard printer, validates it,
 * writes the printer id into document settings and, for the e-receipt model, runs an EReceiptJob
 * and collects its errors. Printer outcomes are Result.Success(Unit) or Result.Error with
 * PRINTER_OPERATION_FAILED, and exceptions thrown during setup become such an error too.
 */
package com.bugsnag.android

// Not built: the kinds of MultiTaskCallable that no built file constructs. Text kept as it was.

import app.billing.ErrorKind
import app.billing.Result
import app.payment2.PrinterConfigMode
import app.payment2.PrinterData
import app.printer.PrinterModel
import app.printing2.EReceiptJob
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.wizard.steps.PrinterConfigurationStep
import com.torvifen.cassanova.lite.model.WizardPrinter
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream

object MultiTaskCallableUncalledCases {
    /**
     * Targets are cast without checks. For the printer branch the cast sits outside the try, so a
     * target of the wrong class throws ClassCastException to the caller instead of becoming a
     * Result.Error.
     */
    fun call(target: Any?, kind: Int): Any? = when (kind) {
        0 -> (target as v0_2).e.usableSpace
        else -> (target as PrinterConfigurationStep).run {
            try {
                // Every branch of the when yields a Result, so the elvis fallback gives "Printer
                // not set" only when no printer was chosen.
                printer?.let {
                    when (it) {
                        is WizardPrinter.TSPrinter -> {
                            // A wizard TS printer must be one of these two models. The throw is
                            // caught below, so any other model ends as Result.Error with
                            // "Unsupported printer model".
                            if (it.model != PrinterModel.EPSON_RT_10 && it.model != PrinterModel.EPSON_ERECEIPT)
                                throw IllegalArgumentException("Unsupported printer model")

                            val id = PrinterConfigurationStep.findPrinterId(it.model)
                            // A network printer: port and IP address are always required,
                            // credentials only for the e-receipt model, and both mapping lists are
                            // loaded for the id this config uses.
                            val printerConfig = PrinterData(
                                printerId = id,
                                description = application.getString(R.string.printer_default_name),
                                model = it.model,
                                portRequired = true,
                                ipAddress = it.ip,
                                usernameRequired = it.model == PrinterModel.EPSON_ERECEIPT,
                                username = it.username,
                                passwordRequired = it.model == PrinterModel.EPSON_ERECEIPT,
                                password = it.password,
                                configurationType = PrinterConfigMode.AUTOMATIC,
                                departmentMapping = loadDepartmentPrinters(id),
                                paymentMapping = loadPaymentPrinters(id),
                            )
                            // Validation gives a list of messages; it is checked only after the
                            // settings write below.
                            val errors =
                                com.torvifen.cassanova.lite.common.PrinterValidation.validate(
                                    storageHandle,
                                    application,
                                    printerConfig
                                )
                            // Runs whatever validation found, so document settings point at this
                            // printer id even when the step then reports an error.
                            PrinterConfigurationStep.applyPrinterIdToDocumentSettings(id)
                            if (errors.isNotEmpty()) {
                                // Messages are joined inside parentheses, e.g. errors a and b give
                                // "(a, b)".
                                Result.Error(
                                    ErrorKind.PRINTER_OPERATION_FAILED,
                                    "(${errors.joinToString(", ")})"
                                )
                            } else {
                                // execute e-receipt store
                                if (it.model == PrinterModel.EPSON_ERECEIPT) {
                                    // Only the e-receipt model gets here; an RT 10 ends as success
                                    // without a job. The job takes the id and credentials of the
                                    // config that was just validated.
                                    val operation = EReceiptJob(
                                        application,
                                        printerConfig.printerId,
                                        printerConfig.username,
                                        printerConfig.password
                                    )
                                    // Runs the job on the scheduler, then yields an error list (empty on success)
                                    val receiptRun = si.b_2(operation).d(dj.a_2.c)
                                    val emptyErrors = ii.e.l(emptyList<Any?>())
                                    val chained = ui.a_2(receiptRun, emptyErrors)
                                    val errorMapper = androidx.activity.result.RxFunctionAdapter(
                                        androidx.navigation.c(12),
                                        21
                                    )
                                    // The chain's final value is cast to a list; a value that is
                                    // not a list throws and is turned into an error by the catch
                                    // below.
                                    val failedEReceiptErrors = vi.a0_2(chained, errorMapper).c() as List<*>
                                    if (failedEReceiptErrors.isNotEmpty()) {
                                        // E.g. a single error x gives "E-Receipt error (x)"; an
                                        // empty list means the job succeeded.
                                        Result.Error(
                                            ErrorKind.PRINTER_OPERATION_FAILED,
                                            "E-Receipt error (${failedEReceiptErrors.joinToString(", ")})"
                                        )
                                    } else Result.Success(Unit)
                                } else Result.Success(Unit)
                            }
                        }

                        is WizardPrinter.Embedded -> {
                            // The id is looked up for every embedded model, but only the serial
                            // model below uses it.
                            val id = PrinterConfigurationStep.findPrinterId(it.model)
                            if (it.model == PrinterModel.CUSTOM_RT_10_SERIAL) {
                                // A serial printer needs no port, address or credentials, so those
                                // are off and null.
                                val printerConfig = PrinterData(
                                    printerId = id,
                                    description =  application.getString(R.string.printer_default_name),
                                    model = it.model,
                                    portRequired = false,
                                    ipAddress = null,
                                    usernameRequired = false,
                                    username = null,
                                    passwordRequired = false,
                                    password = null,
                                    configurationType = PrinterConfigMode.AUTOMATIC,
                                    departmentMapping = loadDepartmentPrinters(id),
                                    paymentMapping = loadPaymentPrinters(id),
                                )
                                val errors =
                                    com.torvifen.cassanova.lite.common.PrinterValidation.validate(
                                        storageHandle,
                                        application,
                                        printerConfig
                                    )
                                // As for TS printers, the id is applied before the errors are
                                // checked.
                                PrinterConfigurationStep.applyPrinterIdToDocumentSettings(id)
                                if (errors.isNotEmpty()) {
                                    Result.Error(
                                        ErrorKind.PRINTER_OPERATION_FAILED,
                                        "(${errors.joinToString(", ")})"
                                    )
                                } else {
                                    Result.Success(Unit)
                                }
                            } else {
                                // Any other embedded model is accepted as it is: nothing is
                                // validated or stored.
                                Result.Success(Unit)
                            }
                        }

                        is WizardPrinter.None -> Result.Success(Unit)
                    }
                } ?: Result.Error(ErrorKind.PRINTER_OPERATION_FAILED, "Printer not set")
            } catch (e: java.lang.Exception) {
                // e.message can be null, so the error may carry no text.
                Result.Error(ErrorKind.PRINTER_OPERATION_FAILED, e.message)
            }
        }
    }
}
