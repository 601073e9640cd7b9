/*
 * Inserts and updates room maps in SQLite through one shared manager, converting through
 * RoomMapService; both operations lock the manager object.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.risto.entity.RoomMapFilter;

import app.dao.AppException;
import app.service.ServiceException;
import app.orders.RoomMapService;
import app.database2.RoomMapWriter;

public final class RoomMapManager {

    public static final RoomMapManager INSTANCE = new RoomMapManager();

    /**
     * No clock, timestamp, id or live default is set here; the room map is converted as given, and
     * an AppException from insert becomes ServiceException.
     */
    public final synchronized void save(RoomMap room, SQLiteDatabase database) throws ServiceException {

        RoomMapWriter writer = new RoomMapWriter(database);
        try {
            writer.insert(RoomMapService.toDAO(room));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Static, so the lock is the manager argument; only the same instance excludes concurrent save
     * calls.
     */
    public static void updateWithFilter(RoomMapManager roomMapManager, RoomMap roomMap, RoomMapFilter filter, SQLiteDatabase database) throws ServiceException {
        // locks on the given manager, as save does
        synchronized (roomMapManager) {
            RoomMapWriter roomMapWriter = new RoomMapWriter(database);
            new RoomMapService(roomMapWriter).update(filter, roomMap);
        }
    }
}
