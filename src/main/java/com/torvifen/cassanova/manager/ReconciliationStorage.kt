/*
 * Persists reconciliations with their tax rows and builds the service graph for paged
 * reconciliation queries. save counts existing rows with the model's id through a
 * ReconciliationService that has no collaborators set, updates when exactly one exists and inserts
 * otherwise, then saves each distinct tax through ReconciliationTaxManager. queryReconciliations
 * creates fresh readers over the given database on every call and wires tax, department, payment,
 * user and sales account loaders into one ReconciliationService before searching.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl
import com.torvifen.cassanova.bl.util.entity.StorageResponse
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import app.selection.FieldSelection
import app.selection.SortOrder
import app.dao.AppException
import paging.PagedResult
import app.sqlite.CustomPaymentReader
import app.payment.service.CustomPaymentFinderImpl
import app.reconciliation.ReconciliationService
import app.reconciliation.ReconciliationTaxDepartmentConverter
import app.reconciliation.ReconciliationTaxLoader
import app.reconciliation.ReconciliationTaxPaymentConverter
import app.reconciliation.SalesAccountLoader
import app.reconciliation.EntityConverters.Companion.toReconciliationDao as toDAO
import app.reconciliation.EntityConverters.Companion.toReconciliationFilter as toDaoFilter
import app.reconciliation.EntityConverters.Companion.reconciliationFieldsMask as toDaoMask
import app.db.reconciliation.ReconciliationTaxDao
import app.db.reconciliation.ReconciliationTaxDepartmentDao
import app.db.reconciliation.SalesAccountReader
import app.db.reconciliation.SqliteReconciliationManager
import app.db.reconciliation.SqliteReconciliationRetriever
import app.db.reconciliation.TaxPaymentReader
import app.service.ServiceException
import app.db2.DepartmentQuery
import app.db2.TaxReader
import app.items.mapper.DepartmentLoader2
import app.items.mapper.TaxLoader
import app.user.cursor.UserSqliteReader
import app.user.service.UserRepository

object ReconciliationStorage {

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(model: Reconciliation, db: SQLiteDatabase) {
        val sqliteManager = SqliteReconciliationManager(db)
        try {
            // toDAO is the aliased EntityConverters conversion; an AppException from it or from
            // the insert becomes a ServiceException.
            val dao = model.toDAO()
            sqliteManager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun save(model: Reconciliation, db: SQLiteDatabase): StorageResponse {
        val filter = ReconciliationFilterImpl()
        filter.ids = arrayOf(model.id)

        // This service has none of the tax, user or account collaborators set; it only counts
        // matches, with no paging, selection or order.
        val reconciliationRetriever = SqliteReconciliationRetriever(db)
        val totalCount = ReconciliationService(reconciliationRetriever)
            .searchReconciliations(filter, null, null, null, null)
            .totalCount

        // Exactly one existing row updates; zero and also two or more rows fall through to insert.
        // Example: a count of 2 still takes the insert path.
        when (totalCount) {
            1 -> update(model, filter, db)
            else -> insert(model, db)
        }

        // HashSet.add returns false for an idTax already seen, so only the first tax per idTax is
        // saved: taxes with idTax 3, 3, 4 save the first 3 and the 4. A null tax list skips this
        // step, and taxes are always saved after the reconciliation row.
        val newList = hashSetOf<Any>()
        model.reconciliationTaxes
            ?.filter { newList.add(it.idTax) }
            ?.forEach { ReconciliationTaxManager.save(it, db) }

        // The result is always true; failures reach the caller as exceptions instead.
        return StorageResponseImpl().setResult(true)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun update(model: Reconciliation, filter: ReconciliationFilterImpl, db: SQLiteDatabase) {
        val sqliteManager = SqliteReconciliationManager(db)
        // The selection marks "*" as true and idDevice as false; toDaoMask turns it into the field
        // mask passed to update.
        val selection = FieldSelection().apply {
            put("*", true)
            put("idDevice", false)
        }
        try {
            val dao = model.toDAO()
            sqliteManager.update(
                filter.toDaoFilter(),
                dao,
                selection.toDaoMask()
            )
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @JvmStatic
    @Throws(ServiceException::class)
    fun queryReconciliations(
        db: SQLiteDatabase,
        limit: Int?,
        offset: Int?,
        order: SortOrder?,
        selection: FieldSelection?,
        it: ReconciliationFilterImpl,
    ): PagedResult<*> {
        // Every reader and DAO is created over the same db for this call only; nothing is kept
        // between queries.
        val userReader = UserSqliteReader(db)
        val taxReconciliationSupport = ReconciliationTaxDao(db)
        val departmentDao = ReconciliationTaxDepartmentDao(db)
        val reconciliationManager = SqliteReconciliationRetriever(db)
        val taxDao = TaxReader(db)
        val departreader = DepartmentQuery(db)
        val accountReader = SalesAccountReader(db)
        val paymentReader = TaxPaymentReader(db)
        val customPaymentService = CustomPaymentReader(db)

        val userService = UserRepository(userReader)

        val taxLoader = TaxLoader(taxDao)

        // The department loader gets only its reader; both other constructor arguments are null.
        val taxDepartmentsService = DepartmentLoader2(departreader, null, null)
        val tss =
            ReconciliationTaxDepartmentConverter(departmentDao).apply {
                service = taxDepartmentsService
            }

        val salesAccountService = SalesAccountLoader(accountReader)

        // Tax rows are resolved through the tax loader, the department converter and a payment
        // converter that looks up custom payments through CustomPaymentFinderImpl.
        val reconciliationTaxService =
            ReconciliationTaxLoader(taxReconciliationSupport).apply {
                this.taxService = taxLoader
                this.departmentService = tss
                this.paymentService =
                    ReconciliationTaxPaymentConverter(paymentReader).apply {
                        service = CustomPaymentFinderImpl(customPaymentService)
                    }
            }
        // The search service gets the tax loader plus user and sales account loaders, so results
        // can carry those related records.
        val reconciliationService =
            ReconciliationService(reconciliationManager).apply {
                this.reconciliationTaxService = reconciliationTaxService
                this.userService = userService
                this.salesAccountService = salesAccountService
            }

        // searchReconciliations takes limit, offset, selection, order in that order, which differs
        // from this method's parameter order.
        return reconciliationService.searchReconciliations(it, limit, offset, selection, order)
    }
}
