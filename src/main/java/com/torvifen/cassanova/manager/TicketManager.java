/*
 * Inserts Ticket entities by copying id, description, local, clock, last update and live into a
 * DAOTicketImpl and writing it with a TicketSqliteWriter on the given database. save locks the
 * instance, so concurrent saves through INSTANCE run one at a time, and an AppException from the
 * insert is rethrown as a ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.sqlite.TicketSqliteWriter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.payment.entity.Ticket;
import com.torvifen.cassanova.dal.payment.entity.DAOTicket;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOTicketImpl;

public final class TicketManager {

	public static final TicketManager INSTANCE = new TicketManager();

	public final synchronized void save(final Ticket entity, final SQLiteDatabase database) throws ServiceException {
		final TicketSqliteWriter writer = new TicketSqliteWriter(database);
		try {
			final DAOTicketImpl impl = new DAOTicketImpl();
			impl.id = entity.getId();
			impl.description = entity.getDescription();
			impl.local = entity.getLocal();
			writer.insert((DAOTicket) impl
					.setClock(entity.getClock())
					.setLastUpdate(entity.getLastUpdate())
					.setLive(entity.getLive()));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
