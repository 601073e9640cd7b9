/*
 * Writes reservations together with their tables and answers. touchAndSave stamps the clock and
 * time before calling saveWithChildren, which looks the reservation up by id, inserts or updates
 * it, and then applies the same lookup-then-write step to each child table and answer. New child
 * rows are inserted from DAO objects built field by field, while existing ones go through updater
 * services that are given a writer before use. All methods serialize on this object, and the
 * nested calls from saveWithChildren reenter the same lock.
 */
package com.torvifen.cassanova.manager

import android.database.sqlite.SQLiteDatabase
import app.db.ReservationAnswerReader
import app.db.ReservationAnswerWriter
import app.db.ReservationSqliteManager
import app.db.ReservationTableReader
import app.db.ReservationTableWriter
import app.reservation.ReservationAnswerRepository
import app.reservation.ReservationAnswerUpdater
import app.reservation.ReservationTableService
import app.reservation.ReservationTableWriter as ReservationTableUpdater
import app.selection.toDaoReservation
import app.selection.toReservationFilterImpl
import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.bl.reservation.entity.Reservation
import com.torvifen.cassanova.bl.reservation.entity.ReservationFilter
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationAnswerFilterImpl
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationFilterImpl
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableFilterImpl
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationAnswerImpl
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationTableImpl
import com.torvifen.cassanova.sync.bl.ClockManager
import androidx.compose.animation.CursorLongHelpers
import androidx.compose.foundation.text.ReservationSearchTask
import app.service.ServiceException
import app.dao.AppException
import query.QueryExecutor
import query.QueryRequest
import java.util.Date

object ReservationManager {

    /**
     * Fills a missing id with a new UUID and a missing live flag with true before writing; values
     * that are already set are kept.
     */
    @Synchronized
    @Throws(ServiceException::class)
    fun insert(r: Reservation, db: SQLiteDatabase) {
        // complete data inserted on DB
        r.id = r.id ?: DeviceLicenseUtils.newUuid()
        r.live = r.live ?: true

        val manager = ReservationSqliteManager(db)
        try {
            val dao = r.toDaoReservation()
            manager.insert(dao)
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun touchAndSave(r: Reservation, salesPointDB: SQLiteDatabase) {
        // The clock and lastUpdate are set before delegating. saveWithChildren assigns lastUpdate
        // again, so the stored time is the later of the two.
        r.clock = ClockManager.getInstance().currentClock()
        r.lastUpdate = Date()
        this.saveWithChildren(r, salesPointDB)
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun saveWithChildren(r: Reservation, db: SQLiteDatabase) {
        // The lookup uses r.id as it stands; an id is only generated later, inside insert.
        val filter = ReservationFilterImpl().setId(arrayOf(r.id))
        val ret = QueryExecutor(QueryRequest(ReservationSearchTask(db, filter)), CursorLongHelpers(3)).execute()

        r.lastUpdate = Date()
        // A count of exactly one updates and exactly zero inserts. A null count, or two or more
        // matches, leaves the reservation row untouched, while its tables and answers below are
        // still processed.
        if (ret.totalCount == null || ret.totalCount!! != 1) {
            if (ret.totalCount != null && ret.totalCount!! == 0) {
                insert(r, db)
            }

        } else {
            this.updateFiltered(r, filter, db)
        }

        // Each table is matched by its own id under the same rule. Zero matches inserts a DAO
        // built from id, idReservation, idTable, idRoom, seats and fullyReserved, one match
        // updates, and anything else skips that table.
        r.reservationTables?.forEach {
            val f = ReservationTableFilterImpl().setId(arrayOf(it.id))
            val tableConv = ReservationTableService(ReservationTableReader(db))
            val retTables = tableConv.findReservationTables(null, f)

            if (retTables.totalCount == null || retTables.totalCount!! != 1) {
                if (retTables.totalCount != null && retTables.totalCount!! == 0) {
                    val manager = ReservationTableWriter(db)
                    try {
                        val dao = DAOReservationTableImpl().apply {
                            this.id = it.id
                            this.idReservation = it.idReservation
                            this.idTable = it.idTable
                            this.idRoom = it.idRoom
                            this.seats = it.seats
                            this.fullyReserved = it.fullyReserved
                        }
                        manager.insert(dao)
                    } catch (e: AppException) {
                        throw ServiceException(e)
                    }
                }

            } else {
                val writer = ReservationTableWriter(db)
                // The updater needs its reservationTableDao set to the writer before save is
                // called.
                val updater = ReservationTableUpdater()
                updater.reservationTableDao = writer
                updater.save(f, it)
            }
        }

        // Answers follow the table rule. Zero matches inserts a DAO built from id, idReservation,
        // idReservationQuestion and response, one match updates through the updater, and a null
        // count or several matches skip the answer.
        r.reservationAnswers?.forEach {
            val f = ReservationAnswerFilterImpl().setId(arrayOf(it.id))
            val tableConv = ReservationAnswerRepository(ReservationAnswerReader(db))
            val retTables = tableConv.search(null, f)

            if (retTables.totalCount == null || retTables.totalCount!! != 1) {
                if (retTables.totalCount != null && retTables.totalCount!! == 0) {
                    val manager = ReservationAnswerWriter(db)
                    try {
                        val dao = DAOReservationAnswerImpl().apply {
                            this.id = it.id
                            this.idReservation = it.idReservation
                            this.idReservationQuestion = it.idReservationQuestion
                            this.response = it.response
                        }
                        manager.insert(dao)
                    } catch (e: AppException) {
                        throw ServiceException(e)
                    }
                }

            } else {
                val writer = ReservationAnswerWriter(db)
                val updater = ReservationAnswerUpdater()
                updater.dao = writer
                updater.update(f, it)
            }
        }
    }

    @Throws(ServiceException::class)
    fun updateFiltered(r: Reservation, filter: ReservationFilter?, db: SQLiteDatabase) {
        // The nullable filter is converted to the writer's filter type. When called from
        // saveWithChildren, the filter holds only the reservation id and the lock is already held.
        synchronized(this) {
            // update in db
            val manager = ReservationSqliteManager(db)
            try {
                val dao = r.toDaoReservation()

                manager.update(
                    filter.toReservationFilterImpl(),
                    dao,
                    null
                )
            } catch (e: AppException) {
                throw ServiceException(e)
            }
        }
    }
}
