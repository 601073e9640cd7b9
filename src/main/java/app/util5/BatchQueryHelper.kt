/*
 * Runs SQL work over a parameter list of any length by splitting it into consecutive slices of at
 * most 900 items. queryInBatches hands each slice to a caller-supplied BatchQuery and concatenates
 * the records into one PagedResult. That result's total count is the number of records gathered.
 * updateInBatches instead inlines each slice as quoted literals into the given statement and
 * executes it once per slice.
 */
package app.util5

import android.database.sqlite.SQLiteDatabase
import app.service.ServiceException
import paging.PagedResult
import java.util.LinkedList
import kotlin.math.min

class BatchQueryHelper {
    companion object {
        /**
         * Upper bound on the number of items in each slice.
         */
        const val IN_QUERY_LIMIT = 900

        @Throws(ServiceException::class)
        fun <T> queryInBatches(
            db: SQLiteDatabase,
            allParams: LinkedList<T>,
            queryExecutor: BatchQuery<T>
        ): PagedResult<T> {
            val totalResult =
                PagedResult<T>(0, ArrayList())
            if (allParams.isNotEmpty()) {
                var from = 0
                var hasMore = true
                // Slice length never exceeds the list size. For 2000 params the slices are
                // [0,900), [900,1800) and [1800,2000), the last one clipped by the check below.
                // For 5 params there is a single slice [0,5).
                val eachLength = min(IN_QUERY_LIMIT, allParams.size)
                while (hasMore) {
                    var to: Int = from + eachLength
                    if (to > allParams.size) {
                        to = allParams.size
                    }
                    val eachResult =
                        queryExecutor.query(db, allParams.subList(from, to))
                    totalResult.records.addAll(eachResult.records)
                    // The loop stops once a slice ends at the list size. An empty list skips the
                    // loop and yields a result with zero records.
                    hasMore =
                        to < allParams.size
                    from = to
                }
            }
            // totalCount is recomputed from the merged records, so any count reported by a single
            // slice is ignored.
            totalResult.totalCount = totalResult.records.size
            return totalResult
        }

        /**
         * Every '?' in query is replaced by the whole literal list of a slice, so the statement
         * holds the placeholder where a comma-separated list belongs, as in IN (?).
         */
        fun updateInBatches(
            query: String,
            allParams: ArrayList<String>,
            db: SQLiteDatabase
        ) {
            if (allParams.isNotEmpty()) {
                try {
                    var from = 0
                    var hasMore = true
                    val eachLength = min(IN_QUERY_LIMIT, allParams.size)
                    while (hasMore) {
                        val builder = StringBuilder()
                        var to: Int = from + eachLength
                        if (to > allParams.size) {
                            to = allParams.size
                        }
                        var j = 0
                        val currentParams = allParams.subList(from, to)
                        for (nextId in currentParams) {
                            if (j != 0) {
                                builder.append(",")
                            }
                            // Each id is wrapped in single quotes with inner quotes doubled: ids a
                            // and b'c become 'a','b''c'.
                            builder.append("'")
                            // double single quotes so an id cannot end the SQL literal
                            builder.append(nextId.replace("'", "''"))
                            builder.append("'")
                            j++
                        }
                        val partialQuery = builder.toString()
                        db.execSQL(query.replace("?", partialQuery))
                        hasMore =
                            to < allParams.size
                        from = to
                    }
                } catch (e: Throwable) {
                    // Any failure, including one from execSQL, is rethrown unchecked. Slices
                    // executed before it are not undone here.
                    throw RuntimeException("Impossible to update eInvoiceStatus", e)
                }
            }
        }
    }

    /**
     * Callback run once per slice. nested is a subList view of the caller's list covering that
     * slice.
     */
    fun interface BatchQuery<T> {
        @Throws(ServiceException::class)
        fun query(
            batchQueryHelper: SQLiteDatabase,
            nested: List<T>
        ): PagedResult<T>
    }
}
