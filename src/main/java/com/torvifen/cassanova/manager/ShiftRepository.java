/*
 * Inserts and updates shifts in a SQLite database. Saving stamps the clock and date, fills in a
 * missing id and live flag, then converts with ShiftConverters and inserts. Updating converts the
 * entity and the filter and writes the matching rows. Both lock the repository instance and
 * rethrow AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.reservation.entity.ShiftFilter;
import com.torvifen.cassanova.dal.reservation.entity.DAOShift;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.util.Date;

import conversion.ShiftConverters;
import app.dao.AppException;
import app.db.ShiftDao;
import app.service.ServiceException;
import app.util5.DeviceLicenseUtils;

public final class ShiftRepository {
    public static final ShiftRepository INSTANCE = new ShiftRepository();

    public synchronized void saveShift(Shift shift, SQLiteDatabase database) throws ServiceException {
        // The caller's shift is changed in place, and clock and last update are replaced on every
        // save.
        shift.setClock(ClockManager.getInstance().currentClock());
        shift.setLastUpdate(new Date());
        // A null id gets a new UUID and a null live flag becomes true; existing values are kept.
        shift.setId(shift.getId() != null? shift.getId(): DeviceLicenseUtils.newUuid());
        shift.setLive(shift.getLive() != null? shift.getLive(): Boolean.TRUE);
        ShiftDao writer = new ShiftDao(database);
        try {
            writer.insert(ShiftConverters.toDaoShift(shift));
        } catch(AppException ex) {
            throw new ServiceException(ex);
        }
    }

    public static void updateShift(ShiftRepository repository, Shift shift, ShiftFilter shiftFilter, SQLiteDatabase database) throws ServiceException {
        // Locks the given instance, the same monitor the synchronized saveShift takes, so passing
        // INSTANCE keeps updates and saves from interleaving. No stamping or defaulting happens on
        // this path.
        synchronized (repository) {
            ShiftDao writer = new ShiftDao(database);
            try {
                DAOShift daoShift = ShiftConverters.toDaoShift(shift);
                writer.update(ShiftConverters.toShiftFilterDto(shiftFilter), daoShift, null);
            } catch(AppException ex) {
                throw new ServiceException(ex);
            }
        }
    }
}
