/*
 * Declares string key constants for live, idTicket and id.
 */
package app.payment3;

public interface TicketLiveKeys {
   String LIVE = "live";
   String IDTICKET = "idTicket";
   String ID = "id";
}
