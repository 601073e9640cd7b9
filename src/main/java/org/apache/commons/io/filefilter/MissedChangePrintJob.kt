package org.apache.commons.io.filefilter

import android.content.Context
import app.print.job.PrintJob
import app.print.queue.PrintQueue
import app.printing2.CashChangePrinter
import java.math.BigDecimal

/**
 * The app's change-slip job that R8 placed here: the drawer took [paid] for [amount] and gave no
 * change back (dispense codes 12 and 100), so the whole change is printed as due and missed.
 */
class MissedChangePrintJob(
    private val context: Context,
    private val paid: BigDecimal,
    private val amount: BigDecimal
) : PrintJob {

    override fun print(printerCallback: PrintQueue.Callback?) {
        val change = paid.subtract(amount)
        CashChangePrinter(context, change, change, BigDecimal.ZERO).print(printerCallback)
    }
}
