/*
 * Inserts and updates shift periods in a SQLite database. saveShiftPeriod stamps the business
 * object with the current sync clock and time and fills in a missing id and live flag. It then
 * copies the object onto a DAO for insertion. updateShiftPeriod converts the entity and the filter
 * and updates the matching rows. Both lock the repository instance and rethrow AppException as
 * ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;
import com.torvifen.cassanova.dal.reservation.entity.DAOShiftPeriod;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftPeriodImpl;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.util.Date;

import app.dao.AppException;
import app.db.ShiftPeriodDao;
import app.mapper.Converters;
import app.service.ServiceException;
import app.util5.DeviceLicenseUtils;

public final class ShiftPeriodRepository {
    public static final ShiftPeriodRepository INSTANCE = new ShiftPeriodRepository();

    public synchronized void saveShiftPeriod(ShiftPeriod shiftPeriod, SQLiteDatabase database) throws ServiceException {
        // Changes the caller's object in place. Clock and last update are overwritten on every
        // save, so values the caller set are replaced.
        shiftPeriod.setClock(ClockManager.getInstance().currentClock());
        shiftPeriod.setLastUpdate(new Date());
        // An existing id is kept; only a null id gets a fresh one from DeviceLicenseUtils.newUuid.
        // Likewise, a null live flag becomes true.
        shiftPeriod.setId(shiftPeriod.getId() != null ? shiftPeriod.getId(): DeviceLicenseUtils.newUuid());
        shiftPeriod.setLive(shiftPeriod.getLive() != null ? shiftPeriod.getLive(): Boolean.TRUE);
        ShiftPeriodDao writer = new ShiftPeriodDao(database);
        try {
            DAOShiftPeriodImpl daoShiftPeriod = new DAOShiftPeriodImpl();
            daoShiftPeriod.id = shiftPeriod.getId();
            daoShiftPeriod.idShift = shiftPeriod.getIdShift();
            daoShiftPeriod.startDate = shiftPeriod.getStartDate();
            daoShiftPeriod.endDate = shiftPeriod.getEndDate();
            // The stamped values are read back from the entity, so the inserted row and the
            // caller's object carry the same clock, date, id and live flag.
            writer.insert((DAOShiftPeriod) daoShiftPeriod
                    .setClock(shiftPeriod.getClock())
                    .setLastUpdate(shiftPeriod.getLastUpdate())
                    .setLive(shiftPeriod.getLive()));
        } catch(AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Static, but it locks the passed repository, the same monitor saveShiftPeriod takes on that
     * instance. Passing INSTANCE keeps updates and saves from interleaving. Unlike saving, nothing
     * is stamped or defaulted; the entity goes through Converters as it is.
     */
    public static void updateShiftPeriod(ShiftPeriodRepository repository, ShiftPeriod shiftPeriod, ShiftPeriodFilter shiftPeriodFilter, SQLiteDatabase database) throws ServiceException {
        synchronized (repository) {
            ShiftPeriodDao writer = new ShiftPeriodDao(database);
            try {
                DAOShiftPeriod daoShiftPeriod = Converters.toDaoShiftPeriod(shiftPeriod);
                writer.update(Converters.toShiftPeriodFilterDto(shiftPeriodFilter), daoShiftPeriod, null);
            } catch(AppException ex) {
                throw new ServiceException(ex);
            }
        }
    }
}
