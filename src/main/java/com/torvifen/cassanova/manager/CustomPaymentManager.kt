/*
 * Stores custom payments in SQLite as an upsert keyed by id: save runs the query pipeline to count
 * rows with the payment's id, then either updates them or falls back to insert. Writes are
 * serialized on this object's monitor, but the lookup in save runs before that lock is taken.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import android.support.v4.media.StringConcatHelpers
import app.sqlite.CustomPaymentReader
import app.sqlite.CustomPaymentWriter
import app.payment.service.CustomPaymentFinderImpl
import app.mapper.Converters
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl
import app.service.ServiceException
import app.dao.AppException
import query.QueryExecutor
import query.QueryRequest

object CustomPaymentManager {

    /**
     * Builds the lookup but does not run it; callers must call execute() on the returned executor,
     * as save does.
     */
    @JvmStatic
    fun query(db: SQLiteDatabase, filter: CustomPaymentFilterImpl?, from: Int?, to: Int?) =
        QueryExecutor(
            QueryRequest(
                CustomPaymentTask(
                    CustomPaymentFinderImpl(
                        CustomPaymentReader(db)
                    ),
                    from,
                    to,
                    filter
                )
            ),
            StringConcatHelpers(7)
        )

    @Throws(ServiceException::class)
    fun save(p: CustomPayment, db: SQLiteDatabase) {
        // A missing local flag is derived from idSalesPoint: a set idSalesPoint gives true and a
        // null one gives false. An explicit flag is kept.
        if (p.local == null) {
            p.local = p.idSalesPoint != null
        }

        val filter = CustomPaymentFilterImpl()
        filter.ids = arrayOf(p.id)
        val ret = this.query(db, filter, null, null).execute()

        // One or more matches leads to an update through the same id-only filter, and zero matches
        // leads to insert. totalCount is dereferenced with !!, so a null count throws.
        if (ret.totalCount!! >= 1) {
            synchronized(this) {
                val manager = CustomPaymentWriter(db)
                try {
                    val dao = with(Converters) { p.toDaoCustomPayment() }
                    manager.update(
                        with(Converters) { filter.toCustomPaymentFilterDto() },
                        dao,
                        null
                    )
                } catch (e: AppException) {
                    throw ServiceException(e)
                }
            }
        } else {
            // insert
            insert(p, db)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(p: CustomPayment, db: SQLiteDatabase) {
        val manager = CustomPaymentWriter(db)
        try {
            val dao = with(Converters) { p.toDaoCustomPayment() }
            manager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }
}
