/*
 * Holds ten string key constants. Besides the id, clock, live and range keys, it has parent table,
 * table, seat count and opener user keys.
 */
package app.keys3;

public interface ParentTableKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDPARENTTABLE = "idParentTable";
    String IDTABLE = "idTable";
    String SEATSAVAILABLE = "seatsAvailable";
    String IDOPENERUSER = "idOpenerUser";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
