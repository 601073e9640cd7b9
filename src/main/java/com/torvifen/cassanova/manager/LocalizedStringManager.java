/*
 * Inserts LocalizedString entities by copying id, locale, value, clock, last update and live into
 * a DAOLocalizedStringImpl and passing it to a LocalizedStringWriter on the given database. save
 * is synchronized on the instance, and an AppException from the insert comes back as a
 * ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.service.ServiceException;
import locale.db.LocalizedStringWriter;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.dal.locale.entity.DAOLocalizedString;
import com.torvifen.cassanova.dal.locale.entity.impl.DAOLocalizedStringImpl;

public final class LocalizedStringManager {

	public static final LocalizedStringManager INSTANCE = new LocalizedStringManager();

	public final synchronized void save(final LocalizedString entity, final SQLiteDatabase database) throws ServiceException {
		final LocalizedStringWriter writer = new LocalizedStringWriter(database);
		try {
			final DAOLocalizedStringImpl impl = new DAOLocalizedStringImpl();
			impl.id = entity.getId();
			impl.locale = entity.getLocale();
			impl.value = entity.getValue();
			// The cast expects setLive to return an object that is a DAOLocalizedString.
			writer.insert((DAOLocalizedString) impl
					.setClock(entity.getClock())
					.setLastUpdate(entity.getLastUpdate())
					.setLive(entity.getLive()));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
