/*
 * Holds thirteen string key constants. Beside the id, clock, live and range keys, it has table
 * status, order, room, parent and seat keys. It also has the separate keys idParentNull and
 * idOrderNull.
 */
package app.keys3;

public interface TableStatusKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDTABLESTATUS = "idTableStatus";
    String IDORDER = "idOrder";
    String IDROOM = "idRoom";
    String IDPARENT = "idParent";
    String SEATSAVAILABLE = "seatsAvailable";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    /**
     * These two keys are distinct strings from idParent and idOrder, so they are looked up
     * independently of them.
     */
    String IDPARENTNULL = "idParentNull";
    String IDORDERNULL = "idOrderNull";
}
