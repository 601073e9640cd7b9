/*
 * Stores reconciliation tax payments with the same id-based upsert used for the other
 * reconciliation records. save queries by id through a converter over a reader, then inserts or
 * updates through the writer. Mapping to the DAO form uses the toDaoReconciliationTaxPayment
 * extension, and AppException from the writer is rethrown as ServiceException. Each method holds
 * this object's lock.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import app.db.reconciliation.TaxPaymentReader
import app.db.reconciliation.TaxPaymentWriter
import app.di.Holder
import app.reconciliation.ReconciliationTaxPaymentConverter
import app.selection.toDaoReconciliationTaxPayment
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxPaymentFilterImpl
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import app.service.ServiceException
import app.dao.AppException

object ReconciliationTaxPaymentManager {

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(p: ReconciliationTaxPayment, db: SQLiteDatabase) {
        val manager = TaxPaymentWriter(db)
        try {
            val dao = p.toDaoReconciliationTaxPayment()
            manager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun save(p: ReconciliationTaxPayment, db: SQLiteDatabase) {
        val filter = ReconciliationTaxPaymentFilterImpl()
        filter.ids = arrayOf(p.id)
        val conv = ReconciliationTaxPaymentConverter(
            TaxPaymentReader(db)
        )
        val ret = conv.findPayments(null, filter)

        // Any count other than exactly one, including null, sends the payment to insert.
        if (ret.totalCount == null || ret.totalCount!! != 1) {
            insert(p, db)
        } else {
            update(p, filter, db)
        }

        // build complete response
        StorageResponseImpl().setResult(true)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun update(
        p: ReconciliationTaxPayment,
        filter: ReconciliationTaxPaymentFilterImpl,
        db: SQLiteDatabase
    ) {
        val manager = TaxPaymentWriter(db)
        try {
            val dao = p.toDaoReconciliationTaxPayment()

            // The writer's filter is a Holder whose first slot carries the ids and whose second
            // carries idReconciliationTax. When update is called from save, only the first slot is
            // non-null.
            val filterQ = Holder()
            filterQ.first = filter.ids
            filterQ.second = filter.idReconciliationTax
            manager.update(filterQ, dao, null)

        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }
}
