/*
 * Persists TableMap entities through a TableMapStore built on the given database, converting
 * entities with BillUtils.toDaoTableMap. save inserts a row, while updateByFilter fills a Query
 * with the filter's id, table id and live and updates the matching rows. Both methods lock the
 * manager object, and an AppException becomes a ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.database2.TableMapStore;
import app.dao.AppException;
import app.filter.Query;
import app.support.BillUtils;

import com.torvifen.cassanova.bl.risto.entity.TableMap;
import com.torvifen.cassanova.bl.risto.entity.TableMapFilter;
import com.torvifen.cassanova.dal.risto.entity.DAOTableMap;

import app.service.ServiceException;

public final class TableMapManager {

	public static final TableMapManager INSTANCE = new TableMapManager();

	public final synchronized void save(final TableMap entity, final SQLiteDatabase database) throws ServiceException {
		final TableMapStore store = new TableMapStore(database);
		try {
			store.insert(BillUtils.toDaoTableMap(entity));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public static void updateByFilter(final TableMapManager manager, final TableMap updatable, final TableMapFilter filter, final SQLiteDatabase database) throws ServiceException {
		synchronized (manager) {
			final TableMapStore store = new TableMapStore(database);
			try {
				final DAOTableMap read = BillUtils.toDaoTableMap(updatable);
				final Query query = new Query();
				// Only the filter's id, table id and live select the rows to update.
				query.ids = filter.getId();
				query.names = filter.getIdTable();
				query.extra = filter.getLive();
				// The null third argument goes to the store as is.
				store.update(query, read, null);
			} catch (AppException e) {
				throw new ServiceException(e);
			}
		}
	}
}
