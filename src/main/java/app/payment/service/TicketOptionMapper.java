/*
 * Converts a list of DAOTicketOption records into TicketOptionImpl entities in the same order,
 * copying seven fields one to one; an element of any other type makes the cast throw
 * ClassCastException.
 */
package app.payment.service;

import com.torvifen.cassanova.bl.payment.entity.TicketOption;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketOptionImpl;
import com.torvifen.cassanova.dal.payment.entity.DAOTicketOption;

import java.util.ArrayList;
import java.util.Iterator;

import app.service.ServiceException;

public final class TicketOptionMapper {

	public static ArrayList toTicketOptions(ArrayList value) throws ServiceException {
		ArrayList entities = new ArrayList(value.size());
		Iterator it = value.iterator();
		while (it.hasNext()) {
			DAOTicketOption ent = (DAOTicketOption) it.next();
			entities.add((TicketOption) new TicketOptionImpl()
					.setAmount(ent.getAmount())
					.setIdTicket(ent.getIdTicket())
					.setLocal(ent.getLocal())
					.setClock(ent.getClock())
					.setLastUpdate(ent.getLastUpdate())
					.setLive(ent.getLive())
					.setId(ent.getId()));
		}
		return entities;
	}
}
