/*
 * Supplies document numbers and numbering choices for invoices and credit notes.
 * nextDocumentNumber asks BillingUtils for the next number of a type in the current year, using a
 * database connection borrowed from DatabaseManager, and returns 0 for other types or on a
 * ServiceException. getNumbering hands the filling of documentNumberingCache to ActivationTask,
 * and observeNextNumber wraps nextDocumentNumber in an Observable. Neither sets a scheduler, so
 * both run on the subscriber's thread.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import app.bill.totals.BillingUtils

import app.db.migration.DatabaseManager

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import app.document.DocumentTypeNames

import io.reactivex.rxjava3.core.Observable
import app.payment2.ActivationTask

import app.service.ServiceException

import io.reactivex.rxjava3.subjects.BehaviorSubject

import app.document.DocumentType

@Singleton
class DocumentNumberingManager @Inject constructor() {
    /**
     * Being a BehaviorSubject, the cache gives a screen that subscribes late the last published
     * list.
     */
    val documentNumberingCache = BehaviorSubject.create<List<DocumentNumberingSelection>>()

    fun observeNextNumber(documentType: DocumentType, context: Application): Observable<Long> {
        return Observable.fromCallable {
            // No numbering is given, so the number is requested with a null numbering id.
            nextDocumentNumber(documentType, null)
        }
    }

    /**
     * Publishes into documentNumberingCache the numberings of this document type that the
     * configured printer accepts (Empty first, New last); the screens' drop-downs read the cache.
     */
    fun getNumbering(documentType: DocumentType, context: Application): Observable<Any> =
        Observable.fromCallable(ActivationTask(this, documentType, context, 0))

    companion object {
        @JvmStatic
        fun nextDocumentNumber(documentType: DocumentType, documentNumbering: DocumentNumbering?): Long {
            // Each request carries the year of the device's default calendar.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val documentNumberingId = documentNumbering?.id

            return try {
                when (documentType) {
                    // Invoices are looked up under the literal name INVOICE, while credit notes on
                    // receipt use DocumentTypeNames.typeName.
                    DocumentType.INVOICE ->
                        BillingUtils.getNextDocumentNumber("INVOICE", documentNumberingId, year, DatabaseManager.getInstance().acquire()).also {
                            // The connection is released once the number has come back.
                            DatabaseManager.getInstance().release()
                        }
                    DocumentType.CREDIT_NOTE_ON_RECEIPT ->
                        BillingUtils.getNextDocumentNumber(DocumentTypeNames.typeName(documentType), documentNumberingId, year, DatabaseManager.getInstance().acquire()).also {
                            DatabaseManager.getInstance().release()
                        }
                    else -> 0L
                }
            } catch (exception: ServiceException) {
                0L
            }
        }
    }
}
