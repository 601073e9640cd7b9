/*
 * Saves and updates reservation questions in SQLite through one shared manager. save stamps the
 * caller's question with the current sync clock and a timestamp, fills a missing id and live flag,
 * then copies it into a DAO record and inserts it. updateWithFilter delegates to a
 * ReservationQuestionUpdater wired to a fresh ReservationQuestionSqliteManager. Both take the lock
 * of the manager object they are given, so calls through INSTANCE do not overlap.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestionFilter;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservationQuestion;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationQuestionImpl;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.util.Date;

import app.dao.AppException;
import app.service.ServiceException;
import app.reservation.ReservationQuestionUpdater;
import app.db.ReservationQuestionSqliteManager;
import types.ReservationQuestionType;
import app.util5.DeviceLicenseUtils;

public final class ReservationQuestionManager {

    public static final ReservationQuestionManager INSTANCE = new ReservationQuestionManager();

    /**
     * The clock always comes from ClockManager's current value and lastUpdate is always now,
     * overwriting whatever the caller set. id and live are filled only when null, with a new UUID
     * and true.
     */
    public final synchronized void save(ReservationQuestion reservationQuestion, SQLiteDatabase database) throws ServiceException {

        reservationQuestion.setClock(ClockManager.getInstance().currentClock());
        reservationQuestion.setLastUpdate(new Date());
        if (reservationQuestion.getId() == null) {
            reservationQuestion.setId(DeviceLicenseUtils.newUuid());
        }
        if (reservationQuestion.getLive() == null) {
            reservationQuestion.setLive(true);
        }

        ReservationQuestionSqliteManager reservationQuestionSqliteManager = new ReservationQuestionSqliteManager(database);
        try {
            DAOReservationQuestionImpl daoReservationQuestion = new DAOReservationQuestionImpl();
            daoReservationQuestion.id = reservationQuestion.getId();
            daoReservationQuestion.reservationQuestion = reservationQuestion.getReservationQuestion();
            daoReservationQuestion.questionOrder = reservationQuestion.getQuestionOrder();
            // The type crosses enums by constant name, so a name missing from
            // ReservationQuestionType makes valueOf throw IllegalArgumentException; a null type
            // stays null.
            daoReservationQuestion.reservationQuestionType = reservationQuestion.getReservationQuestionType() == null ? null : ReservationQuestionType.valueOf(reservationQuestion.getReservationQuestionType().name());
            // Only id, text, order, type, clock, lastUpdate and live are set on the DAO record,
            // and an AppException from insert is rethrown as ServiceException.
            reservationQuestionSqliteManager.insert((DAOReservationQuestion) daoReservationQuestion
                    .setClock(reservationQuestion.getClock())
                    .setLastUpdate(reservationQuestion.getLastUpdate())
                    .setLive(reservationQuestion.getLive()));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Static, so exclusion with save holds only when the same manager instance that save runs on
     * is passed here.
     */
    public static void updateWithFilter(ReservationQuestionManager reservationQuestionManager, ReservationQuestion reservationQuestion, ReservationQuestionFilter filter, SQLiteDatabase database) throws ServiceException {
        // locks on the given manager, as save does
        synchronized (reservationQuestionManager) {
            ReservationQuestionSqliteManager sqliteManager = new ReservationQuestionSqliteManager(database);
            ReservationQuestionUpdater updater = new ReservationQuestionUpdater();
            // The updater is given this per-call SQLite manager as its questionDao before update
            // runs against the given database.
            updater.questionDao = sqliteManager;
            updater.update(filter, reservationQuestion);
        }
    }
}
