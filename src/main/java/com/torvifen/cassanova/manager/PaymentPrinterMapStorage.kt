/*
 * Persists payment-to-printer mappings in SQLite. save is the entry point: it resolves the model's
 * clock through StorageManager, rejects the model when validateUnique finds another mapping with
 * the same payment type, printer and custom payment, then counts rows with the model's id to
 * choose insert or update. Both write paths wrap AppException in ServiceException, and the writing
 * methods are synchronized on this object.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import androidx.collection.j
import app.callbacks.BoundPair
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapFilterImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.bl.util.entity.StorageResponse
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap
import com.torvifen.cassanova.dal.printer.entity.impl.DAOPaymentPrinterMapImpl
import app.dao.AppException
import mapping.toFilter
import mapping.toModel
import payment.PaymentType
import app.db.printer.PaymentPrinterMapWriter
import query.QueryExecutor
import query.QueryRequest
import errors.ErrorCode
import app.paging.QueryResult
import app.service.ServiceException

object PaymentPrinterMapStorage {

    @Synchronized
    @Throws(ServiceException::class)
    fun insert(model: PaymentPrinterMap, db: SQLiteDatabase) {
        val writer = PaymentPrinterMapWriter(db)
        try {
            val entity = DAOPaymentPrinterMapImpl().apply {
                id = model.id
                idPrinter = model.idPrinter
                // The payment type is mapped by enum name, so a name missing from
                // payment.PaymentType makes valueOf throw IllegalArgumentException; null stays
                // null.
                paymentType = model.paymentType?.let { PaymentType.valueOf(it.name) }
                idCustomPayment = model.idCustomPayment
                value = model.value
            }
            // Clock, last update and live flag are set through chained setters whose result is
            // cast back to the DAO type.
            writer.insert(
                entity.setClock(model.clock).setLastUpdate(model.lastUpdate)
                    .setLive(model.live) as DAOPaymentPrinterMap
            )
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun save(externalSync: Boolean, model: PaymentPrinterMap, db: SQLiteDatabase) {

        // The resolved clock is written into the caller's model before validation, so it stays
        // there even when the constraint check throws.
        model.clock = StorageManager.getInstance().resolveClock(externalSync, model, db, "payment_printer_map")

        if (!validateUnique(model, db).result)
            throw ServiceException("CONSTRAINT NOT SATISFIED")


        val filter = PaymentPrinterMapFilterImpl().apply {
            id = model.id
        }

        val response = queryPrinterMaps(db, filter).execute() as QueryResult
        // Zero rows inserts, one row updates; any other count writes nothing and raises no error.
        when (response.totalCount) {
            0 -> insert(model, db)
            1 -> update(model, filter, db)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun update(model: PaymentPrinterMap, filter: PaymentPrinterMapFilterImpl, db: SQLiteDatabase) {
        val writer = PaymentPrinterMapWriter(db)
        try {
            val entity = model.toModel()
            writer.update(filter.toFilter(), entity, null)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Throws(ServiceException::class)
    fun queryPrinterMaps(db: SQLiteDatabase, filter: PaymentPrinterMapFilterImpl): QueryExecutor {
        // Returns an unexecuted executor; callers run execute and cast the result to QueryResult.
        val queryRequest = QueryRequest(BoundPair(db, filter))
        return QueryExecutor(queryRequest, j())
    }

    @Throws(AppException::class)
    fun validateUnique(model: PaymentPrinterMap, db: SQLiteDatabase): StorageResponse {

        val filter = PaymentPrinterMapFilterImpl().apply {
            // A null payment type becomes the text "null" through toString and is used as the
            // filter value.
            paymentType = model.paymentType.toString()
            idPrinter = model.idPrinter
            idCustomPayment = model.idCustomPayment
        }

        val queryExecutor = queryPrinterMaps(db, filter).execute() as QueryResult

        // More than one match fails; exactly one match passes only when it is the model itself,
        // and no match passes. Example: saving id 5 when the single match has id 5 succeeds as a
        // re-save, while a match with id 7 fails with UQ_PAYMENT_PRINTER_MAP. totalCount!! throws
        // if the result carries no count.
        return when {
            queryExecutor.totalCount!! > 1 -> StorageResponseImpl()
                .setResult(false)
                .setStorageResponseCode(ErrorCode.UQ_PAYMENT_PRINTER_MAP)
            (queryExecutor.totalCount == 1 &&
                    (queryExecutor.records.iterator().next() as PaymentPrinterMap).id != model.id)
               -> StorageResponseImpl()
                .setResult(false)
                .setStorageResponseCode(ErrorCode.UQ_PAYMENT_PRINTER_MAP)

            else -> StorageResponseImpl().setResult(true)
        }

    }
}
