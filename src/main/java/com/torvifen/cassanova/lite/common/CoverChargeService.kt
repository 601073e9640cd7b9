/*
 * Saves a printer built from PrinterData, optionally auto-configured by its driver, together with
 * its department and payment mappings. Problems are reported as a list of
 * PrinterMachine.ValidationError rather than thrown. savePrinterConfig delegates to
 * buildPrinterConfig and, only when that returns errors, saves the bare printer again without
 * mappings.
 */
package com.torvifen.cassanova.lite.common

import android.content.Context
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.storage.StorageHandle
import java.util.LinkedList
import app.payment2.PrinterConfigMode
import app.payment2.PrinterConfigSerializer
import app.payment2.PrinterData
import org.daltelin.framework.serialization.JSONSerializerException
import payment.PaymentType
import app.printing2.PrinterException
import app.printing2.ReceiptPrinting
import app.service.ServiceException
import com.torvifen.cassanova.bl.items.entity.Department

object CoverChargeService {

    /**
     * Configura e salva la stampante; se la configurazione restituisce errori
     * salva la sola stampante, senza mappature.
     *
     * @return la lista di [PrinterMachine.ValidationError] o una lista vuota
     */
    @Throws(ServiceException::class, JSONSerializerException::class)
    fun savePrinterConfig(
        handle: StorageHandle,
        context: Context,
        printerData: PrinterData
    ): List<PrinterMachine.ValidationError> {
        // Used only for the fallback save; buildPrinterConfig builds its own equal instance from
        // the same data.
        val printer = PrinterImpl().apply {
            this.clock = null
            this.live = true
            this.id = printerData.printerId
            this.description = printerData.description
            this.model = printerData.model
            this.config = PrinterConfigSerializer.serialize(printerData)
        }
        val failures = buildPrinterConfig(handle, context, printerData)
        // An empty list means buildPrinterConfig already saved the printer with its mappings, so
        // nothing more is written.
        if (failures.isEmpty()) {
            return failures
        }

        // Runs for any error list, including one that ends in PRINTER_SAVE_FAILED, saving the
        // printer with no mappings; runCatching turns any throwable from savePrinter into that
        // error.
        val savedFailure = kotlin.runCatching {
            handle.savePrinter(printer, null, null)
        }.fold(
            onSuccess = { null },
            onFailure = { PrinterMachine.ValidationError.PRINTER_SAVE_FAILED }
        )

        // A failed fallback save is appended after the build errors, e.g. [AUTO_CONFIG_FAILED,
        // PRINTER_SAVE_FAILED].
        savedFailure?.let { return failures + it }
        return failures
    }

    /**
     * Costruisce un oggetto [PrinterImpl] a partire dai [PrinterData] ricevuti
     * e lo salva con le mappature di reparti e pagamenti.
     *
     * @return la lista di [PrinterMachine.ValidationError] o una lista vuota
     */
    @Throws(ServiceException::class, JSONSerializerException::class)
    fun buildPrinterConfig(
        handle: StorageHandle,
        context: Context,
        printerData: PrinterData
    ): List<PrinterMachine.ValidationError> {

        val printer = PrinterImpl().apply {
            this.clock = null
            this.live = true
            this.id = printerData.printerId
            this.description = printerData.description
            this.model = printerData.model
            this.config = PrinterConfigSerializer.serialize(printerData)
        }

        // Esegue l'auto-config se necessario
        val autoConfig = when (printerData.configurationType) {
            // MANUAL skips the driver, so every mapping keeps the value given in printerData.
            PrinterConfigMode.MANUAL -> null
            else -> {
                try {
                    // Company info is passed only in AUTOMATIC mode; the driver also gets all
                    // stored departments, with null records dropped and an empty list when records
                    // is null.
                    val driver = ReceiptPrinting.createPrinterDriver(context, printer)
                    driver.autoConfigure(
                        if (printerData.configurationType == PrinterConfigMode.AUTOMATIC) handle.getCompanyInfo() else null,
                        LinkedList((StorageHandle.getDepartments(null, null, null).records?.filterNotNull() ?: emptyList()) as List<Department>)
                    )
                } catch (exception: PrinterException) {
                    // A PrinterException ends the method before anything is saved: error code 11
                    // gives INVALID_CONFIGURATION, any other code AUTO_CONFIG_FAILED.
                    return listOf(
                        if (exception.errorCode == 11) {
                            PrinterMachine.ValidationError.INVALID_CONFIGURATION
                        } else {
                            PrinterMachine.ValidationError.AUTO_CONFIG_FAILED
                        }
                    )
                }
            }
        }

        val departmentMapping = printerData.departmentMapping.map { map ->
            DepartmentPrinterMapImpl().apply {
                this.clock = null
                this.id = map.id
                this.idPrinter = map.printerId
                this.idDepartment = map.departmentId
                // The auto-config value for the same department wins over the one from
                // printerData; entries left with a null value are dropped, and an empty result
                // becomes null, so savePrinter gets no department mappings.
                this.value = autoConfig?.departmentPrinterMaps?.find {
                    it.idDepartment == map.departmentId
                }?.value ?: map.value
            }
        }.filter {
            it.value != null
        }.ifEmpty {
            null
        }

        val paymentMapping = printerData.paymentMapping.map { map ->
            PaymentPrinterMapImpl().apply {
                this.clock = null
                this.id = map.id
                this.idPrinter = map.printerId
                this.paymentType = map.paymentType
                this.idCustomPayment = map.customPaymentId
                // CUSTOM payments must match both type and custom id, other types the type alone;
                // e.g. CUSTOM with id 5 takes only the auto entry CUSTOM/5, while a non-custom
                // type takes the first auto entry of that type.
                this.value = autoConfig?.paymentPrinterMaps?.find {
                    it.paymentType == map.paymentType && (it.idCustomPayment == map.customPaymentId || map.paymentType != PaymentType.CUSTOM)
                }?.value ?: map.value
            }
        }.filter {
            it.value != null
        }.ifEmpty {
            null
        }

        // Success returns an empty list; any throwable becomes a single PRINTER_SAVE_FAILED.
        return kotlin.runCatching {
            handle.savePrinter(printer, departmentMapping, paymentMapping)
        }.fold(
            onSuccess = { emptyList() },
            onFailure = { listOf(PrinterMachine.ValidationError.PRINTER_SAVE_FAILED) }
        )
    }
}
