/*
 * Persists reconciliation tax department records by an id-based upsert. save counts existing rows
 * with the department's id through a converter over the DAO, then delegates to insert or to
 * update. Both write paths map the entity to its DAO form and rethrow AppException as
 * ServiceException. All three methods lock this object, and save calls the others while it holds
 * that lock, which works because the lock is reentrant.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import app.db.reconciliation.ReconciliationTaxDepartmentDao
import app.db.reconciliation.ReconciliationTaxDepartmentSqlite
import app.filter.Query
import app.reconciliation.ReconciliationTaxDepartmentConverter
import app.reflect.ReconciliationTaxDepartmentMapper
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxDepartmentFilterImpl
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import app.service.ServiceException
import app.dao.AppException

object ReconciliationTaxDepartmentManager {

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(d: ReconciliationTaxDepartment, db: SQLiteDatabase) {
        val manager = ReconciliationTaxDepartmentSqlite(db)
        try {
            val dao = ReconciliationTaxDepartmentMapper.toDaoReconciliationTaxDepartment(d)
            manager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun save(d: ReconciliationTaxDepartment, db: SQLiteDatabase) {
        val filter = ReconciliationTaxDepartmentFilterImpl()
        filter.ids = arrayOf(d.id)
        val conv = ReconciliationTaxDepartmentConverter(
            ReconciliationTaxDepartmentDao(db)
        )
        val ret = conv.findDepartments(null, filter)

        // Only a count of exactly one is treated as an existing row; a null count, zero, or two or
        // more all take the insert path.
        if (ret.totalCount == null || ret.totalCount!! != 1) {
            insert(d, db)
        } else {
            update(d, filter, db)
        }

        // build complete response
        StorageResponseImpl().setResult(true)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun update(
        d: ReconciliationTaxDepartment,
        filter: ReconciliationTaxDepartmentFilterImpl,
        db: SQLiteDatabase
    ) {
        val manager = ReconciliationTaxDepartmentSqlite(db)
        try {
            val dao = ReconciliationTaxDepartmentMapper.toDaoReconciliationTaxDepartment(d)

            // The filter's ids, idReconciliationTax and extra are copied onto the writer's Query,
            // with idReconciliationTax going into names. When update is called from save, only ids
            // is set.
            val filterQ = Query()
            filterQ.ids = filter.ids
            filterQ.names = filter.idReconciliationTax
            filterQ.extra = filter.extra
            manager.update(filterQ, dao, null)

        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }
}
