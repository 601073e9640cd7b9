/*
 * Runs one of two background jobs chosen by mode. Mode 0 reads the numbering prefix and suffix
 * strings from the view model's application and returns them as two typed parts, prefix first. Any
 * other mode prints the last item of the machine's current bill and returns Unit.
 */
package app.billing

import android.app.Application
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import app.printing2.ReceiptPrinting
import java.util.concurrent.Callable

class BackgroundLoadTask(
    private val target: Any,
    private val mode: Int
) : Callable<Any> {

    override fun call(): Any = when (mode) {
        0 -> {
            val view = target as DocumentNumberingViewModel
            val prefix = view.getApplication<Application>().getString(R.string.document_numbering_prefix)
            val prefixLabel = NumberingPart(prefix, DocumentNumberingType.PREFIX)
            val suffix = view.getApplication<Application>().getString(R.string.document_numbering_suffix)
            val suffixLabel = NumberingPart(suffix, DocumentNumberingType.SUFFIX)
            listOf(prefixLabel, suffixLabel)
        }
        else -> {
            // The cast sits outside runCatching, so a target of another type throws instead of
            // being ignored; an empty bill prints nothing.
            val machine = target as BillMachine
            // Failures are ignored.
            runCatching {
                val items = machine.getCurrentBill().items
                items.lastOrNull()?.let { entry ->
                    ReceiptPrinting.printBillItem(
                        machine.application,
                        machine.getCurrentBill(),
                        entry
                    )
                }
            }
            Unit
        }
    }
}
