/*
 * Runs one print job as a Callable, where mode decides what payload, handler and argument are,
 * recovered by unchecked casts. For tickets, each OrderTicketToPrint is printed through
 * PrintTicketFunction and turned into exactly one workstation response, in input order. Otherwise
 * a driver is built for the printer model, its lastError is read, and the outcome is wrapped in a
 * JSBridgeResponse, with printer and other exceptions turned into failures.
 */
package app.printing

import android.content.Context
import app.bill.totals.BillingUtils
import app.config.CustomSerialPrinter
import app.billing.ErrorKind
import app.printer.fiscal.EpsonFiscalPrinter
import app.printing2.ContextHolder
import app.printing2.PrinterException
import app.printing2.ReceiptPrinter
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import com.torvifen.cassanova.workstation.WorkstationPrintResponseFailure
import com.torvifen.cassanova.workstation.WorkstationPrintResponseSuccess
import java.util.concurrent.Callable
import model.PrinterModel

// Mode 0 prints order tickets on their printers; any other mode queries a fiscal printer.
class PrintTask(
    val payload: Any?,
    val handler: Any?,
    val argument: Any?,
    val mode: Int,
) : Callable<Any> {

    override fun call(): Any {
        if (mode == 0) {
            // Only List is checked by this cast; a wrong element type throws ClassCastException at
            // the first element access.
            val orderTickets = payload as List<OrderTicketToPrint>
            val printTicketFunction = handler as PrintTicketFunction
            val context = argument as Context
            val list: MutableList<Any> = ArrayList()
            // The label lets the inner line scan jump straight to the next ticket once a failure
            // is recorded.
            tickets@ for (orderTicketToPrint in orderTickets) {
                val orderTicket = orderTicketToPrint.orderTicket
                val printerId = orderTicket.idPrinter
                val workstationId = orderTicketToPrint.idWorkstation
                try {
                    // A null printer id throws NullPointerException, which the PrinterException
                    // catch does not handle, so it ends the whole call.
                    printTicketFunction.invoke(printerId!!, orderTicket)
                    list.add(
                        WorkstationPrintResponseSuccess(
                            orderTicket, workstationId
                        )
                    )
                } catch (e: PrinterException) {
                    // Flattens the lines of every course into one list so that production lines
                    // can be found in any course.
                    val list2: MutableList<OrderTicketLine> = ArrayList()
                    for (linePerCourse in orderTicket.linesPerCourse) {
                        list2.addAll(linePerCourse.orderTicketLineList)
                    }
                    // Only a failed ticket with production lines is reported as a failure.
                    if (!list2.isEmpty()) {
                        for (line in list2) {
                            // prod is compared with true, so a null flag counts as non-production.
                            if (line.prod == true) {
                                list.add(
                                    WorkstationPrintResponseFailure(
                                        orderTicket,
                                        workstationId,
                                        BillingUtils.getPrinterErrorMessage(e.errorCode, context)
                                    )
                                )
                                // Skips the success response below, keeping exactly one response
                                // per ticket.
                                continue@tickets
                            }
                        }
                    }
                    // Example: a failed ticket whose lines all have prod false, or that has no
                    // lines, is reported as success.
                    list.add(WorkstationPrintResponseSuccess(orderTicket, workstationId))
                }
            }
            // Returns a read-only copy of the collected responses.
            return list.toList()
        }
        val printerModel = payload as PrinterModel
        val wizardViewModel = handler as WizardViewModel
        val printerName = argument as String
        val jSBridgeResponse = try {
            val contextHolder: ContextHolder = ContextHolder(true, false, "EUR", null)
            var r0: ReceiptPrinter? = null
            // Models other than these three leave r0 null.
            when (printerModel) {
                PrinterModel.EPSON_ERECEIPT, PrinterModel.EPSON_RT_10 -> r0 =
                    EpsonFiscalPrinter(
                        wizardViewModel.getApplication(),
                        printerName,
                        printerModel,
                        contextHolder,
                        wizardViewModel.exceptionTracker
                    )

                PrinterModel.CUSTOM_RT_10_SERIAL -> r0 =
                    CustomSerialPrinter(
                        printerModel,
                        wizardViewModel.getApplication(),
                        contextHolder,
                        wizardViewModel.exceptionTracker
                    )

                else -> {}
            }
            // A null driver or a null lastError becomes the empty string.
            val error2 = r0?.lastError ?: ""
            // Example: an unsupported model gives r0 null, so "" and a Failure; a driver with a
            // non-empty lastError returns that text as the Success value.
            if (error2.length == 0) JSBridgeResponse.Failure(
                ErrorKind.PRINTER_OPERATION_FAILED
            ) else JSBridgeResponse.Success(error2)
        } catch (e2: PrinterException) {
            // The printer error code is turned into text, using the application as the Context.
            JSBridgeResponse.Failure(
                ErrorKind.PRINTER_OPERATION_FAILED,
                BillingUtils.getPrinterErrorMessage(e2.errorCode, wizardViewModel.getApplication())
            )
        } catch (e3: Exception) {
            JSBridgeResponse.Failure(ErrorKind.PRINTER_OPERATION_FAILED, e3.message)
        }
        return jSBridgeResponse
    }
}
