package app.print.job

import app.print.queue.PrintQueue

/**
 * One print job: it prints its document and then tells the callback.
 */
interface PrintJob {
    fun print(printerCallback: PrintQueue.Callback?)
}
