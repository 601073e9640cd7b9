/*
 * Runs one of two actions chosen by kind on an untyped target, and returns null for every other
 * kind. Kind 0 hands a renderer boundary to WebViewRenderProcessImpl. Kind 1 reports the device's
 * total memory, trying ActivityManager.MemoryInfo first and turning to reflection only when no
 * ActivityManager comes back from the lookup.
 */
package androidx.webkit.internal

// Not built: the kinds of CallableDispatcher that no built file constructs (kind 2, the PAX store
// parameters, is built in CallableDispatcher.kt). Text kept as it was.

import android.app.ActivityManager
import android.content.Context
import android.util.Pair
import com.bugsnag.android.v0_2
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl.ChiusuraImpl
import com.torvifen.cassanova.bl.documents.entity.DocumentSettings
import com.torvifen.cassanova.bl.reconciliation.entity.PrinterReconciliationResponse
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
import printing.PrinterDriver
import app.printing2.PrinterException
import app.printing2.ReceiptPrinting
import reconciliation.ReconciliationException
import app.sorting.ReconciliationHelper
import java.io.IOException
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException

object CallableDispatcherUncalledCases {
    fun call(target: Any?, kind: Int): Any? {
        return when (kind) {
            0 -> WebViewRenderProcessImpl.a(target as WebViewRendererBoundaryInterface)
            1 -> {
                val activityManager: ActivityManager? = ai.c.l((target as v0_2).b)
                // totalMemory is null here only when the lookup yields no ActivityManager;
                // otherwise it holds MemoryInfo.totalMem, in bytes.
                var totalMemory: Long? = if (activityManager == null) {
                    null
                } else {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(memoryInfo)
                    memoryInfo.totalMem
                }
                if (totalMemory == null) {
                    // Fall back to the hidden Process.getTotalMemory() through reflection.
                    totalMemory = runCatching {
                        // runCatching swallows any failure of the reflective call, such as a
                        // missing method or an access error, and the result becomes null.
                        android.os.Process::class.java.getDeclaredMethod("getTotalMemory")
                            .invoke(null) as Long?
                    }.getOrNull()
                }
                // Can be null when neither source gives a value, so callers must handle a missing
                // total.
                totalMemory
            }
            else -> null
        }
    }
}
