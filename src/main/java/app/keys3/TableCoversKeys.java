/*
 * Holds nine string key constants, adding table id, covers and opener user keys to the id, clock
 * and range keys.
 */
package app.keys3;

public interface TableCoversKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDTABLE = "idTable";
    String COVERS = "covers";
    String IDOPENERUSER = "idOpenerUser";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
}
