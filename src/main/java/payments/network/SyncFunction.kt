/*
 * A third caseIndex-selected set of untyped callbacks. Case 0 configures a Json builder for
 * lenient parsing. Case 2 turns a list of WorkInfo entries into a sync state: it finds whether any
 * work is running and the HTTP code of the latest finished run, then publishes a new SyncState to
 * SyncWorker.syncState only when either value differs from the current one. The other cases
 * extract records, totals or a key match, or return constants.
 */
package payments.network

import androidx.work.Data
import androidx.work.WorkInfo
import api.RecordsResponse
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.ui.worker.SyncWorker
import java.math.BigDecimal
import java.util.Date
import kotlinx.serialization.json.JsonBuilder
import sync.SyncState

// Several small callbacks in one class; caseIndex selects which one runs.
class SyncFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // running is only read in case 2, which assigns it before any use.
        var running = true
        when (caseIndex) {
            0 -> {
                val builder = input as JsonBuilder
                builder.allowStructuredMapKeys = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                return Unit
            }
            1 -> {
                input as Unit
                return false
            }
            2 -> {
                val list = input as List<WorkInfo>?
                running = list != null && list.any { it.state == WorkInfo.State.RUNNING }
                // Only SUCCEEDED and FAILED runs count toward the code, while enqueued, blocked
                // and cancelled runs are left out.
                val finished = list!!.filter {
                    it.state == WorkInfo.State.SUCCEEDED || it.state == WorkInfo.State.FAILED
                }
                val statuses = finished.map { info ->
                    val outputData: Data = info.outputData
                    // Missing keys default to code 0 and time 0, so a run without KEY_DATE becomes
                    // Date(0) and sorts as the oldest.
                    val code = outputData.getInt("KEY_HTTP_CODE", 0)
                    val time = outputData.getLong("KEY_DATE", 0L)
                    SyncWorker.SyncStatus(Date(time), code)
                }
                // The most recent finished run decides the reported code; 200 when there is none.
                val latest = statuses.maxByOrNull { it.date ?: Date(0L) }
                // Example: a run with code 500 at time 1000 and a run with code 200 at time 2000
                // give 200, because the later date wins.
                val code = latest?.count ?: 200
                val state = SyncWorker.syncState
                val current = state.value
                // Publishing only on a change keeps repeated identical states out of the stream,
                // and a null current value always publishes.
                if (current == null || current.isRunning != running || current.httpCode != code) {
                    state.onNext(SyncState(running, code))
                }
                return Unit
            }
            3 -> {
                val response = input as RecordsResponse<*>
                val records = response.records
                // Null records give null rather than an empty list.
                return records?.toList()
            }
            4 -> {
                // Takes the messaging SDK's form rendering; nothing to do.
                return Unit
            }
            5 -> return input
            6 -> {
                val s = input as String
                // An exact, case-sensitive comparison against a single key.
                return s == "department.position"
            }
            7 -> {
                // The result is only cast and then discarded.
                input as AlroVioResult
                return Unit
            }
            8 -> {
                val decimal: BigDecimal = (input as PaymentSumpUp).totalAmount
                return decimal
            }
            9 -> {
                // Cases 8 and 9 are identical, and both return the sum-up total unchanged.
                val decimal: BigDecimal = (input as PaymentSumpUp).totalAmount
                return decimal
            }
            else -> return Unit
        }
    }
}
