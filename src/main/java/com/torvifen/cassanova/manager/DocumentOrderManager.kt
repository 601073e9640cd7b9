/*
 * Persists document orders in SQLite. saveOrder stamps the order's bill with the current clock and
 * date, upserts the order, then saves the bill through the storage manager. upsertOrder looks the
 * order up by id and updates it when exactly one row matches. Otherwise it sets null read and
 * movedToTable flags to false and inserts. Insert and update wrap data-layer AppException failures
 * in ServiceException. saveOrder itself is not synchronized, but the write methods it calls are.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.torvifen.cassanova.bl.bill.entity.DocumentOrder
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.sync.bl.ClockManager

import app.dao.AppException
import ordermapping.toDaoDocumentOrder
import ordermapping.toFilterEntity
import app.sqlite2.OrderSqliteManager
import query.QueryExecutor
import query.QueryRequest
import app.service.ServiceException

import java.util.Date

object DocumentOrderManager {
    @Synchronized
    @Throws(ServiceException::class)
    fun updateOrder(order: DocumentOrder, filter: DocumentOrderFilterImpl, db: SQLiteDatabase) {
        val manager = OrderSqliteManager(db)
        try {
            val dhModel = order.toDaoDocumentOrder()
            manager.updateOrder(filter.toFilterEntity(), dhModel, null)
        } catch (e: AppException) {
            throw ServiceException(e)
        }

    }

    @Synchronized
    @Throws(ServiceException::class)
    fun insertOrder(db: SQLiteDatabase, order: DocumentOrder) {
        try {
            val manager = OrderSqliteManager(db)
            val dhModel = order.toDaoDocumentOrder()
            val start = System.currentTimeMillis()
            try {
                val cv = OrderSqliteManager.toContentValues(dhModel)
                try {
                    // CONFLICT_FAIL makes a conflicting insert raise an error instead of replacing
                    // the row. Any throwable from the insert is rethrown as AppException and then
                    // as ServiceException.
                    manager.database.insertWithOnConflict(
                        "document_order",
                        null,
                        cv,
                        SQLiteDatabase.CONFLICT_FAIL
                    )
                } catch (e: Throwable) {
                    throw AppException(e)
                }
            } finally {
                // Elapsed time is only measured when SQLite logging is enabled
                if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                    val time = System.currentTimeMillis() - start
                }
            }
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    fun saveOrder(db: SQLiteDatabase, order: DocumentOrder) {
        val bill = order.bill
        val clock = ClockManager.getInstance().currentClock()
        bill.lastUpdate = Date()
        bill.clock = clock
        // The order is written before the bill, so a failure in upsertOrder leaves the bill
        // unsaved even though its in-memory clock and date have already changed.
        upsertOrder(db, order)
        StorageManager.getInstance().saveBill(bill, db)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun upsertOrder(
        db: SQLiteDatabase,
        obj: DocumentOrder
    ) {
        val filter = DocumentOrderFilterImpl()
        filter.id = arrayOf(obj.id)
        val query = DocumentOrderQuery(db, filter)
        val query2Request = QueryRequest(query)
        val query2Executor = QueryExecutor(query2Request, androidx.collection.QueryResultMapper(4))
        val query2Result = query2Executor.execute()
        val totalCount = query2Result.totalCount
        // Only a count of exactly one means found. A null count or a count of two or more takes
        // the insert branch.
        val exists = totalCount != null && totalCount == 1
        if (exists) {

            updateOrder(obj, filter, db)

        } else {

            if (obj.read == null) {
                obj.read = false
            }
            if (obj.movedToTable == null) {
                obj.movedToTable = false
            }
            insertOrder(db, obj)

        }
    }
}
