/*
 * Adapts driver lookup into the two-argument function PrintTask calls per ticket: it casts the
 * arguments, prints through the driver for that printer id, and returns Unit.
 */
package app.printing

import android.content.Context
import app.printing2.ReceiptPrinting
import com.torvifen.cassanova.bl.risto.entity.OrderTicket

class PrintTicketFunction(val context: Context) : (Any?, Any?) -> Any {

    override fun invoke(printerId: Any?, orderTicket: Any?): Any {
        printerId as String
        orderTicket as OrderTicket
        ReceiptPrinting.getPrinterDriver(context, printerId).printTicket(orderTicket, false)
        return Unit
    }
}
