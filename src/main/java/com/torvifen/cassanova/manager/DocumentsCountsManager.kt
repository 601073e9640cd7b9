/*
 * Keeps per-month document counters in SQLite, keyed by year and month. incrementSaleDocuments
 * reads the current month's row, and if there is none it creates and inserts a zeroed one. It then
 * adds one to saleDocumentsDelta and writes back only that field. resetSaleDocuments sets the same
 * field to zero for the current month and reports failure as a SyncException. Every write goes
 * through updateCounts or saveCounts, which build a store on the given database and turn
 * AppException into ServiceException.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase

import com.torvifen.cassanova.bl.documents.entity.DocumentsCounts
import com.torvifen.cassanova.bl.documents.entity.DocumentsCountsFilter
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentsCountsFilterImpl
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentsCountsImpl
import com.torvifen.cassanova.dal.documents.entity.DAODocumentsCounts
import com.torvifen.cassanova.sync.bl.ClockManager

import app.selection.filterFieldsPresent
import app.selection.toDaoCounts
import app.dao.AppException
import app.util5.DeviceLicenseUtils
import app.documents.numbering.DocumentsCountsMapper
import app.db.numbering.DocumentCountsRetriever
import app.db.numbering.DocumentsCountsStore
import app.selection.FieldSelection
import queryparams.QueryResult
import paging.PagedResult
import app.service.ServiceException
import app.sync.SyncException

import java.util.Calendar
import java.util.Date

object DocumentsCountsManager {
    @Synchronized
    @Throws(ServiceException::class)
    fun incrementSaleDocuments(db: SQLiteDatabase) {
        val dao = DocumentCountsRetriever(db)
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the filter and any row created below use 0 for January
        // and 11 for December.
        val filterImpl: DocumentsCountsFilter =
            DocumentsCountsFilterImpl(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
        val appliedFilter = QueryResult()
        appliedFilter.first = filterImpl.year
        appliedFilter.second = filterImpl.month
        val result = try {
            // The year and month are passed as the first and second query parameters. If several
            // records match, the first one returned is used.
            val rawResult = dao.query(null, null, appliedFilter)
            PagedResult(rawResult.count, DocumentsCountsMapper.toEntities(rawResult.records as ArrayList<DAODocumentsCounts>))
        } catch (e: AppException) {
            throw ServiceException(e)
        }

        val counts: DocumentsCounts
        if (!result.getRecords().isEmpty()) {
            counts = result.getRecords().iterator().next()
        } else {
            // A month with no row is seeded with thirteen counters at zero, the current client
            // clock, the current date and a fresh UUID. It is inserted before the increment so the
            // update below has a row to hit.
            counts = DocumentsCountsImpl(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                ClockManager.getInstance().getSyncClockInfo().clientClock,
                Date(),
                true,
                null,
                DeviceLicenseUtils.newUuid()
            )
            saveCounts(counts, db)
        }
        var value = counts.saleDocumentsDelta
        // A null delta counts as zero: null becomes 1, and a stored 4 becomes 5.
        value = (value ?: 0) + 1
        counts.saleDocumentsDelta = value
        val countFilter = DocumentsCountsFilterImpl(counts.year, counts.month)
        val selection = FieldSelection()
        // Selecting only saleDocumentsDelta limits which of the model's fields the update is asked
        // to write.
        selection.put("saleDocumentsDelta", true)
        updateCounts(counts, countFilter, db, selection)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun saveCounts(obj: DocumentsCounts, db: SQLiteDatabase) {
        val store = DocumentsCountsStore(db)
        try {
            store.insert(obj.toDaoCounts())
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Throws(SyncException::class)
    fun resetSaleDocuments(db: SQLiteDatabase) {
        val selectedFields = FieldSelection()
        selectedFields.put("saleDocumentsDelta", true)
        val cal = Calendar.getInstance()
        try {
            // The new counts object carries only a zero delta, and the field selection keeps its
            // other unset fields out of the update request. This method is not synchronized, but
            // updateCounts takes the object's lock.
            updateCounts(
                DocumentsCountsImpl().apply { saleDocumentsDelta = 0 },
                DocumentsCountsFilterImpl(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)),
                db,
                selectedFields
            )
        } catch (e: ServiceException) {
            e.message
            // A ServiceException carries no code of its own: the sync sees an unknown failure.
            throw SyncException(SyncException.UNKNOW_SYNC_EXCEPTION, 0)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun updateCounts(
        obj: DocumentsCounts,
        filter: DocumentsCountsFilterImpl,
        db: SQLiteDatabase,
        fields: FieldSelection
    ) {
        val store = DocumentsCountsStore(db)
        try {
            val dhModel = obj.toDaoCounts()
            // The filter's year and month are copied into the query parameters in the same
            // first/second order used when reading.
            val queryParam = QueryResult()
            queryParam.first = filter.year
            queryParam.second = filter.month
            store.update(
                queryParam,
                dhModel,
                fields.filterFieldsPresent()
            )
        } catch (e: AppException) {
            throw ServiceException(e)
        }

    }
}
