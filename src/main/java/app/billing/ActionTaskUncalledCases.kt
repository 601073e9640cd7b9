package app.billing

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import app.printing2.ReceiptPrinting
import app.sorting.ServiceException
import java.util.concurrent.Callable

/**
 * Kind 1 of ActionTask (the receipt's document info printed, then the bill updated and BILL_CHANGES
 * sent), which only ActionFunction kind 0 constructs, and nothing constructs ActionFunction. It
 * calls StorageHandle.updateBill, which no file has. Kept out of the build.
 */
class ActionTaskUncalledCases(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    @Throws(ServiceException::class)
    override fun call(): Any? {
        return when (kind) {
            1 -> {
                val billViewModel = first as ReceiptViewModel?
                val context = billViewModel!!.application
                val bill = second as Bill?

                try {
                    ReceiptPrinting.printDocumentInfo(context, bill, bill!!.receipt.idPrinter)
                    billViewModel.storageHandle.updateBill(bill)
                    val intent = Intent("com.torvifen.cassanova.action.BILL_CHANGES")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    true
                } catch (error: Throwable) {
                    false
                }
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
