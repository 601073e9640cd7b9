/*
 * Writes customer display feature records to a SQLite database. saveFeature is the entry point: it
 * stamps a clock and an update time, looks for a row with the same id, and then calls
 * updateFeature or insertFeature. All three methods synchronize on the same object. Synchronized
 * locks are reentrant, so the nested calls from saveFeature don't block. Each write builds its own
 * store around the database it is given, and insertFeature rethrows data-layer AppException
 * failures as ServiceException.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase

import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplayFeature
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayFeatureImpl

import customerdisplay.service.CustomerDisplayFeatureFinder
import customerdisplay.service.CustomerDisplayFeatureUpdater
import app.customerdisplay.store.CustomerDisplayFeatureReader
import app.customerdisplay.store.CustomerDisplayFeatureStore
import app.dao.AppException
import query.QueryExecutor
import query.QueryRequest
import app.service.ServiceException

import java.util.Date

object CustomerDisplayFeatureRepository {

    @Synchronized
    @Throws(ServiceException::class)
    fun updateFeature(
        model: CustomerDisplayFeature,
        filter: CustomerDisplayFeatureFilterImpl,
        database: SQLiteDatabase
    ) {
        val store = CustomerDisplayFeatureStore(database)
        // The updater is given the store as its dao before update is called with the filter and
        // the model.
        CustomerDisplayFeatureUpdater().apply { dao = store }.update(
            filter,
            model
        )
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun insertFeature(
        model: CustomerDisplayFeature?,
        database: SQLiteDatabase
    ) {
        val store = CustomerDisplayFeatureStore(database)
        try {
            // A null model is passed on as a null insert rather than rejected here. Otherwise its
            // six fields are copied into a data-layer object.
            store.insert(
                if (model != null)
                    DAOCustomerDisplayFeatureImpl()
                        .setId(model.id)
                        .setIdCustomerDisplay(model.idCustomerDisplay)
                        .setFeature(model.feature)
                        .setClock(model.clock)
                        .setLastUpdate(model.lastUpdate)
                        .setLive(model.live) as DAOCustomerDisplayFeature
                else null
            )
        } catch (e: AppException) {
            throw ServiceException(e)
        }

    }

    @Synchronized
    @Throws(ServiceException::class)
    fun saveFeature(
        obj: CustomerDisplayFeature,
        db: SQLiteDatabase
    ) {
        val filter = CustomerDisplayFeatureFilterImpl()
        filter.ids = arrayOf(obj.id)
        // The clock for the customer_display_feature table is resolved before the lookup, so both
        // the update branch and the insert branch persist the new clock and date.
        obj.clock = StorageManager.getInstance()
            .resolveClock(true, obj, db, "customer_display_feature")
        obj.lastUpdate = Date()
        // Try to find a local element
        val reader = CustomerDisplayFeatureReader(db)
        val query = CustomerDisplayFeatureFinder(reader)
        val statusTask = CashDrawerStatusTask(query, filter)
        val statusRequest = QueryRequest(statusTask)
        val statusExecutor = QueryExecutor(statusRequest, android.support.v4.media.BuilderAppendHelpers(6))
        val statusResult = statusExecutor.execute()
        // One or more matching rows means the record exists, so duplicate ids still take the
        // update path. A count of zero falls through to an insert.
        val exists = statusResult.totalCount >= 1
        if (exists) {

            updateFeature(obj, filter, db)

        } else {

            insertFeature(obj, db)

        }
    }
}
