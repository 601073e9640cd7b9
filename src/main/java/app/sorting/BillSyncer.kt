/*
 * Stamps a bill, then recursively the bills linked through its document connections, with a sync
 * clock and the current Unix time in seconds, writing straight to the SQLite bill table. The
 * caller's syncedBills list is shared across the recursion as the visited set, so each id is
 * updated at most once and link cycles end.
 */
package app.sorting

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.storage.StorageHandle
import com.torvifen.cassanova.sync.bl.ClockManager
import app.selection.FieldSelection
import java.util.Date

object BillSyncer {
    @JvmStatic
    fun syncBills(database: SQLiteDatabase, clock: Long, bill: Bill, syncedBills: ArrayList<String>) {
        val billClock = bill.clock;

        if (!syncedBills.contains(bill.id)) {
            // only bills not yet covered by the synced history clock are updated
            if (billClock == null || billClock > ClockManager.getInstance().getSyncClockInfo().syncedHistoryClock) {
                database.execSQL(
                    "UPDATE bill SET clock = ?, lastUpdate = ? WHERE id = ?",
                    arrayOf<Any?>(clock, (Date().time / 1000).toString(), bill.id)
                )
                // The id is marked visited before recursing, so a connection pointing back here is
                // filtered out below.
                syncedBills.add(bill.id)

                // Only clock, id and documentConnections are loaded, exactly what the clock test
                // and further recursion read.
                val billView = FieldSelection()
                billView["clock"] = true
                billView["id"] = true
                billView["documentConnections"] = true

                val documentConnections = bill.documentConnections
                val documentConnectionBills = documentConnections?.map { it.idBill }?.filter {
                    !syncedBills.contains(it)
                }

                if (!documentConnectionBills.isNullOrEmpty()) {
                    val documentConnectionRecords =
                        (StorageHandle.findBills(
                            billView,
                            BillFilterImpl().setId(documentConnectionBills.toTypedArray()),
                            database
                        ).records as List<Bill>?)
                            ?.asSequence()

                    // A null record list becomes empty, so nothing is followed.
                    val splitList = documentConnectionRecords ?: sequenceOf()

                    // connected bills are followed only if none of them is already synced
                    val okToGo = splitList.fold(true){ b , dbr ->
                        b && (dbr.clock == null || dbr.clock > ClockManager.getInstance().getSyncClockInfo().syncedHistoryClock)
                    }

                    // Example: if one of three linked bills has a clock at or below the synced
                    // history clock, none of the three is visited.
                    if (okToGo) {
                        splitList.forEach{ dbr ->
                            syncBills(database, clock, dbr, syncedBills)
                        }
                    }

                }
            }
        }
    }
}
