/*
 * Saves a reconciliation tax and then its departments and payments, each by an id-based upsert.
 * save looks the tax up through the loader, inserts or updates it, and then passes every child to
 * its own manager's save, which repeats the lookup for that child. While a child is saved, this
 * object's lock is held together with the child manager's lock, taken in that order.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import app.db.reconciliation.ReconciliationTaxDao
import app.db.reconciliation.ReconciliationTaxSqliteManager
import app.filter4.DeviceSelection
import app.payment.ReceiptHelper
import app.reconciliation.ReconciliationTaxLoader
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxFilterImpl
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import app.service.ServiceException
import app.dao.AppException

object ReconciliationTaxManager {

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(t: ReconciliationTax, db: SQLiteDatabase) {
        val manager = ReconciliationTaxSqliteManager(db)
        try {
            val dao = ReceiptHelper.toDaoReconciliationTax(t)
            manager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun save(t: ReconciliationTax, db: SQLiteDatabase) {
        val filter = ReconciliationTaxFilterImpl()
        filter.ids = arrayOf(t.id)
        val conv = ReconciliationTaxLoader(
            ReconciliationTaxDao(db)
        )
        val ret = conv.findReconciliationTaxes(null, filter)

        // Exactly one match means update; a null count, zero, or more than one match means insert.
        if (ret.totalCount == null || ret.totalCount!! != 1) {
            insert(t, db)
        } else {
            update(t, filter, db)
        }

        // Children are saved only after the parent row is written. A null list is skipped, and
        // departments are handled before payments.
        t.reconciliationTaxDepartments?.forEach {
            ReconciliationTaxDepartmentManager.save(it, db)
        }

        t.reconciliationTaxPayments?.forEach {
            ReconciliationTaxPaymentManager.save(it, db)
        }

        // build complete response
        StorageResponseImpl().setResult(true)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun update(
        t: ReconciliationTax,
        filter: ReconciliationTaxFilterImpl,
        db: SQLiteDatabase
    ) {
        val manager = ReconciliationTaxSqliteManager(db)
        try {
            val dao = ReceiptHelper.toDaoReconciliationTax(t)

            // The writer gets ids, models (idReconciliation) and value (idTax) from the filter. From save, only ids is set.
            val filterQ = DeviceSelection()
            filterQ.ids = filter.ids
            filterQ.models = filter.idsReconciliation
            filterQ.value = filter.idsTax

            manager.update(filterQ, dao, null)

        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }
}
