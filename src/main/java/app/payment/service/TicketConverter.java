/*
 * Builds one TicketImpl per DAOTicket, copying description, local, clock, last update, live flag
 * and id, and returns the results as Ticket objects in a list whose order and size match the
 * input.
 */
package app.payment.service;

import app.service.ServiceException;
import com.torvifen.cassanova.bl.payment.entity.Ticket;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketImpl;
import com.torvifen.cassanova.dal.payment.entity.DAOTicket;

import java.util.ArrayList;

public final class TicketConverter
{
    /**
     * A null list throws NullPointerException at size(), and so does a null element at its first
     * getter call; an empty input gives an empty list.
     */
    public static ArrayList<Ticket> toTickets(final ArrayList<DAOTicket> daoTickets) throws ServiceException
    {
        final ArrayList<Ticket> tickets = new ArrayList<>(daoTickets.size());
        for (final DAOTicket daoTicket : daoTickets)
        {
            // ticket options are not converted and are always left empty
            final Ticket item = (Ticket) new TicketImpl()
                    .setDescription(daoTicket.getDescription())
                    .setLocal(daoTicket.getLocal())
                    .setTicketOptions(null)
                    .setClock(daoTicket.getClock())
                    .setLastUpdate(daoTicket.getLastUpdate())
                    .setLive(daoTicket.getLive())
                    .setId(daoTicket.getId());
            tickets.add(item);
        }
        return tickets;
    }
}
