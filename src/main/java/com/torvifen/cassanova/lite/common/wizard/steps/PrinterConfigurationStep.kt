/*
 * Stores the printer chosen in the setup wizard as a live printer and points the receipt and
 * invoice document settings at it. execute reads wizardPrinter, reuses the id of a stored printer
 * with the same model or makes a new one, then reloads the department and payment printer maps
 * stored under that id and saves them back with the printer. Only an Embedded or TSPrinter choice
 * does any work; any other value, or null, completes the step without writing. The work runs on
 * the io scheduler once the returned Single is subscribed.
 */
package com.torvifen.cassanova.lite.common.wizard.steps

import android.app.Application

import app.billing.SetupStep

import app.callbacks.FlowSchedulers

import app.command.Command

import app.payment2.PaymentMap
import app.payment2.labelOf
import app.payment2.PrinterConfigSerializer
import app.payment2.PrinterData
import app.payment2.DepartmentMap

import io.reactivex.rxjava3.core.Single

import app.util5.DeviceLicenseUtils

import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.lite.model.WizardPrinter
import com.torvifen.cassanova.storage.StorageHandle

import model.PrinterModel

import app.sorting.ServiceException

import javax.inject.Inject

class PrinterConfigurationStep @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle
) : Command {

    /**
     * Read only when execute runs; a value left here is used again by a later run unless it is
     * replaced.
     */
    var wizardPrinter: WizardPrinter? = null
    override fun getRequest() = SetupStep.PRINTER_CONFIGURATION

    /**
     * A missing record list or any throw from the lookup gives an empty list.
     */
    fun loadDepartmentPrinters(idDevice: String): ArrayList<DepartmentMap> {
        // A failing lookup is treated as "no department printers"
        val depsPrinters: List<DepartmentPrinterMap> = try {
            (StorageHandle.getDepartmentPrinterMaps(idDevice).records as List<DepartmentPrinterMap>?)?.toList() ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
        // Rows keep their stored order, a map without an id gets a fresh UUID, and only the final
        // row is flagged: with three maps, indices 0 and 1 get false and 2 gets true.
        return depsPrinters.mapIndexedTo(ArrayList<DepartmentMap>(depsPrinters.size)) { index, item ->
            DepartmentMap(
                item.id ?: DeviceLicenseUtils.newUuid(),
                idDevice,
                item.idDepartment ?: item.department?.id,
                item.department,
                item.value,
                index == depsPrinters.size - 1
            )
        }
    }

    /**
     * Works like loadDepartmentPrinters for payment-type maps, and each row also carries a label
     * built from the payment type and custom payment.
     */
    fun loadPaymentPrinters(idDevice: String): ArrayList<PaymentMap> {
        // A failing lookup is treated as "no payment printers"
        val paymentPrinters: List<PaymentPrinterMap> = try {
            (StorageHandle.getPaymentPrinterMaps(idDevice).records as List<PaymentPrinterMap>?)?.toList() ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
        return paymentPrinters.mapIndexedTo(ArrayList<PaymentMap>(paymentPrinters.size)) { index, item ->
            PaymentMap(
                item.id ?: DeviceLicenseUtils.newUuid(),
                idDevice,
                item.paymentType,
                item.customPayment?.id,
                item.customPayment,
                item.value,
                index == paymentPrinters.size - 1,
                labelOf(
                    item.paymentType,
                    application,
                    item.customPayment
                )
            )
        }
    }

    override fun execute(): Single<Unit> {
        val configuration = Single.fromCallable {
            val selected = wizardPrinter
            // None chooses no printer, like a missing choice.
            val model = when (selected) {
                is WizardPrinter.Embedded -> selected.model
                is WizardPrinter.TSPrinter -> selected.model
                else -> null
            }
            if (selected != null && model != null) {
                // The id comes first because the maps are looked up by it and the printer, both
                // map lists and the document settings are all written under it.
                val printerId = findPrinterId(model)
                val departmentPrinters = loadDepartmentPrinters(printerId)
                val paymentPrinters = loadPaymentPrinters(printerId)
                // Only a TSPrinter supplies network details. Converting back keeps each map's ids
                // and value but drops the department and custom payment objects, the last-row flag
                // and the label.
                storageHandle.savePrinter(toPrinter(printerId, model, selected as? WizardPrinter.TSPrinter),
                    departmentPrinters.map { map -> DepartmentPrinterMapImpl().apply {
                        id = map.id; idPrinter = map.printerId; idDepartment = map.departmentId; value = map.value } },
                    paymentPrinters.map { map -> PaymentPrinterMapImpl().apply {
                        id = map.id; idPrinter = map.printerId; paymentType = map.paymentType
                        idCustomPayment = map.customPaymentId; value = map.value } })
                // Runs after savePrinter, so a throw while saving leaves the document settings
                // unchanged and fails the Single.
                applyPrinterIdToDocumentSettings(printerId)
            }
            Unit
        }
        return configuration.subscribeOn(FlowSchedulers.io())
    }

    /**
     * The chosen printer as it is stored: live, described by its model, with the address and
     * credentials of a network printer in its configuration.
     */
    fun toPrinter(printerId: String, model: PrinterModel, network: WizardPrinter.TSPrinter?): Printer =
        PrinterImpl().apply {
            this.clock = null
            this.live = true
            this.id = printerId
            this.description = model.name
            this.model = model
            // For an Embedded printer the address, username and password are all null in the
            // serialized configuration.
            this.config = PrinterConfigSerializer.serialize(PrinterData(printerId, model.name, model,
                ipAddress = network?.ip, username = network?.username, password = network?.password))
        }

    companion object {
        // Reuses the id of a stored printer of the given model, otherwise creates a new one
        @JvmStatic
        @Throws(ServiceException::class)
        fun findPrinterId(model: PrinterModel): String {
            // Models are compared with ==, and the first match wins. A null record list counts as
            // no match and gives a new UUID.
            val existingPrinterId = (StorageHandle.getPrinters().records as List<Printer>?)?.firstOrNull { it.model == model }?.id
            return existingPrinterId ?: DeviceLicenseUtils.newUuid()
        }

        @JvmStatic
        fun applyPrinterIdToDocumentSettings(printerId: String) {
            // Each document type is read, changed and saved in turn through the shared
            // StorageHandle instance, receipts first and then invoices.
            val receiptSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
            receiptSettings.idPrinter = printerId
            StorageHandle.getInstance().saveReceiptDocumentSettings(receiptSettings)

            val invoiceSettings = StorageHandle.getInstance().getInvoiceDocumentSettings()
            invoiceSettings.idPrinter = printerId
            StorageHandle.getInstance().saveInvoiceDocumentSettings(invoiceSettings)
        }
    }
}
