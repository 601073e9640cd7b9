/*
 * Deactivates items and printers by clearing their live flag and saving them through the view
 * model's storage handle. Items change only when marked local, and they also get their clock
 * cleared and lastUpdate set to now. Printers are always saved, then a local broadcast announces
 * the change.
 */
package app.billing

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel
import java.util.Date

fun Item.deactivate(viewModel: ItemsViewModel) {
    if (local == true) {
        viewModel.storageHandle.saveItem(apply {
            live = false
            clock = null
            lastUpdate = Date()
        }, null)
    }
}

fun Printer.deactivate(viewModel: PrintersViewModel): Boolean {
    viewModel.storageHandle.savePrinter(apply {
        live = false
    }, null, null)
    // Notify local listeners that the printer list changed
    val intent = Intent("com.torvifen.cassanova.action.PRINTER_CHANGES")
    // Returns whether any receiver got the broadcast, not whether the save succeeded.
    return LocalBroadcastManager.getInstance(viewModel.application).sendBroadcast(intent)
}
