/*
 * Inserts TicketOption entities: save copies id, amount, ticket id, local, clock, last update and
 * live into a DAOTicketOptionImpl and writes it with a TicketOptionWriter on the database passed
 * in. The method is synchronized on the instance and rethrows AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.sqlite.TicketOptionWriter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.payment.entity.TicketOption;
import com.torvifen.cassanova.dal.payment.entity.DAOTicketOption;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOTicketOptionImpl;

public final class TicketOptionManager {

	public static final TicketOptionManager INSTANCE = new TicketOptionManager();

	public final synchronized void save(final TicketOption entity, final SQLiteDatabase database) throws ServiceException {
		// A new writer is built on each call, so the database argument decides where each row is
		// written.
		final TicketOptionWriter writer = new TicketOptionWriter(database);
		try {
			final DAOTicketOptionImpl impl = new DAOTicketOptionImpl();
			impl.id = entity.getId();
			impl.amount = entity.getAmount();
			impl.idTicket = entity.getIdTicket();
			impl.local = entity.getLocal();
			writer.insert((DAOTicketOption) impl
					.setClock(entity.getClock())
					.setLastUpdate(entity.getLastUpdate())
					.setLive(entity.getLive()));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
