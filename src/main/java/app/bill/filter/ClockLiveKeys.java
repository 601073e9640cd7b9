/*
 * Declares string key constants for id, clock, a clockFrom/clockTo pair, valraTec, live and
 * description.
 */
package app.bill.filter;

public interface ClockLiveKeys {
   String ID = "id";
   String CLOCK = "clock";
   String CLOCKFROM = "clockFrom";
   String CLOCKTO = "clockTo";
   String VALRATEC = "valraTec";
   String LIVE = "live";
   String DESCRIPTION = "description";
}
