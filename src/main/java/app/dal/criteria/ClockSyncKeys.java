/*
 * String keys for item id, live, clock, clock-range, valraTec and local criteria fields.
 */
package app.dal.criteria;

public interface ClockSyncKeys {
    String ID = "id";
    String IDITEM = "idItem";
    String LIVE = "live";
    String CLOCK = "clock";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String VALRATEC = "valraTec";
    String LOCAL = "local";

}
